/*
 * Models the alarm-overview response: a status, a message and four alarm counts for today, month,
 * quarter and year, each an int.
 */
package com.dravevel.activity.outpolice.bean;

/** rest/crossingAlarm/getAlrmOverview: {code, message, data:{todayNum, monthNum, quarterNum, yearNum}} */
public class OutToatal {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Each count defaults to 0 when its key is absent, so a missing count and a true zero read the
     * same; only data itself can be null.
     */
    public static class DataBean {
        private int todayNum;
        private int monthNum;
        private int quarterNum;
        private int yearNum;

        public int getTodayNum() { return todayNum; }
        public void setTodayNum(int todayNum) { this.todayNum = todayNum; }
        public int getMonthNum() { return monthNum; }
        public void setMonthNum(int monthNum) { this.monthNum = monthNum; }
        public int getQuarterNum() { return quarterNum; }
        public void setQuarterNum(int quarterNum) { this.quarterNum = quarterNum; }
        public int getYearNum() { return yearNum; }
        public void setYearNum(int yearNum) { this.yearNum = yearNum; }
    }
}
