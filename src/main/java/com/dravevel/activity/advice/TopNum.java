/*
 * Holds the parsed complaint-count reply: a status code, a message and four period totals for day,
 * month, quarter and year.
 */
package com.dravevel.activity.advice;

/** rest/complaint/getComplaintCountData: {code, message, data:{day, month, quarter, year}} (Strings: shown with setText). */
public class TopNum {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Being Strings, the counts can go straight to setText. An int passed there would be read
         * as a resource id instead.
         */
        private String day;
        private String month;
        private String quarter;
        private String year;

        public String getDay() { return day; }
        public void setDay(String day) { this.day = day; }
        public String getMonth() { return month; }
        public void setMonth(String month) { this.month = month; }
        public String getQuarter() { return quarter; }
        public void setQuarter(String quarter) { this.quarter = quarter; }
        public String getYear() { return year; }
        public void setYear(String year) { this.year = year; }
    }
}
