/*
 * Wraps a reply code, a message and one data object holding four counts. The counts are strings,
 * so arithmetic on them needs parsing first.
 */
package com.dravevel.entity;

/** Today's patrol overview; values are shown as text. */
public class TodayCount {
    private int code;
    private String message;
    /**
     * Null until set, so callers must check it before reading any count.
     */
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String personNum;
        private String eventNum;
        /**
         * lineNum and unLineNum are independent fields, and nothing here checks that they add up
         * to any total.
         */
        private String lineNum;
        private String unLineNum;

        public String getPersonNum() { return personNum; }
        public void setPersonNum(String personNum) { this.personNum = personNum; }
        public String getEventNum() { return eventNum; }
        public void setEventNum(String eventNum) { this.eventNum = eventNum; }
        public String getLineNum() { return lineNum; }
        public void setLineNum(String lineNum) { this.lineNum = lineNum; }
        public String getUnLineNum() { return unLineNum; }
        public void setUnLineNum(String unLineNum) { this.unLineNum = unLineNum; }
    }
}
