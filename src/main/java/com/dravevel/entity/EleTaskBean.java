/*
 * Carries a reply code, a message and a list of task check-points. Each entry pairs a task id and
 * name with its requirement text, an integer status, two time strings and string coordinates. The
 * class has no logic, and values change only through the setters.
 */
package com.dravevel.entity;

import java.util.List;

/** Check-points of tasks. */
public class EleTaskBean {
    private int code;
    private String message;
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    /** status: 1 cancelled, 3 to check in, 4 on time, 5 late, 6 expired. */
    public static class DatasBean {
        private int taskId;
        private String name;
        private String taskRequire;
        /**
         * A plain int, so a check-point whose status was never set reads 0, which is none of the
         * listed codes.
         */
        private int status;
        /**
         * Both saveTime and playTime stay as the text received, and nothing here parses or
         * compares them.
         */
        private String saveTime;
        private String playTime;
        /**
         * Coordinates are strings and need parsing before any distance or map calculation.
         */
        private String latitude;
        private String longitude;

        public int getTaskId() { return taskId; }
        public void setTaskId(int taskId) { this.taskId = taskId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTaskRequire() { return taskRequire; }
        public void setTaskRequire(String taskRequire) { this.taskRequire = taskRequire; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getSaveTime() { return saveTime; }
        public void setSaveTime(String saveTime) { this.saveTime = saveTime; }
        public String getPlayTime() { return playTime; }
        public void setPlayTime(String playTime) { this.playTime = playTime; }
        public String getLatitude() { return latitude; }
        public void setLatitude(String latitude) { this.latitude = latitude; }
        public String getLongitude() { return longitude; }
        public void setLongitude(String longitude) { this.longitude = longitude; }
    }
}
