/*
 * Holds a reply code, a message and a list of upcoming entries. Each entry is a planned time
 * string, a point name and the id of its task, with getters and setters as the only behaviour.
 */
package com.dravevel.entity;

import java.util.List;

/** Upcoming patrol tasks. */
public class EleTaskFuture {
    private int code;
    private String message;
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    public static class DatasBean {
        /**
         * Kept as text, so ordering entries by time needs parsing first.
         */
        private String planTime;
        private String pointName;
        private int taskId;

        public String getPlanTime() { return planTime; }
        public void setPlanTime(String planTime) { this.planTime = planTime; }
        public String getPointName() { return pointName; }
        public void setPointName(String pointName) { this.pointName = pointName; }
        public int getTaskId() { return taskId; }
        public void setTaskId(int taskId) { this.taskId = taskId; }
    }
}
