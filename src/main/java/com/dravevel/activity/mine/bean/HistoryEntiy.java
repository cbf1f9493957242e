/*
 * Carries a day-list response: a numeric status code, a message and a list of entries, each
 * pairing a name and a date string with a numeric person id.
 */
package com.dravevel.activity.mine.bean;

import java.util.List;

/** getPersonLocationByDay: {code, message, datas:[{name, date, personId}]} */
public class HistoryEntiy {
    private int code;
    private String message;
    /**
     * Stays null until set, so callers must check it before iterating; an absent list is not
     * turned into an empty one.
     */
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    public static class DatasBean {
        private String name;
        private String date;
        private int personId;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public int getPersonId() { return personId; }
        public void setPersonId(int personId) { this.personId = personId; }
    }
}
