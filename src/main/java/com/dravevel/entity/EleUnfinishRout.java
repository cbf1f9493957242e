/*
 * Carries a reply code, a message and a list of check-points. Each check-point is reduced to a
 * name, an integer status and a saveTime string, and getters and setters are the only members.
 */
package com.dravevel.entity;

import java.util.List;

/** Check-points of one task. */
public class EleUnfinishRout {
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
        private String name;
        /**
         * A primitive int, so an unset status reads 0.
         */
        private int status;
        private String saveTime;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getSaveTime() { return saveTime; }
        public void setSaveTime(String saveTime) { this.saveTime = saveTime; }
    }
}
