/*
 * Models the overview-list response: a status, a message and a data block with a count num plus a
 * list of alarms, each with id, name, time and confirmation as strings.
 */
package com.dravevel.activity.outpolice.bean;

import java.util.List;

/** rest/crossingAlarm/getAlrmOverviewList: {code, message, data:{num, list:[{id, name, dateTime, confirm}]}} */
public class OutToatalBean {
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
         * num is reported separately from list, so it need not equal list.size(); code showing a
         * total has to pick one deliberately.
         */
        private int num;
        private List<ListBean> list;

        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
        public List<ListBean> getList() { return list; }
        /**
         * list stays null when the response omits it, so callers must guard before iterating.
         */
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String id;
            private String name;
            private String dateTime;
            private String confirm; // "1" = viewed

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getDateTime() { return dateTime; }
            public void setDateTime(String dateTime) { this.dateTime = dateTime; }
            public String getConfirm() { return confirm; }
            public void setConfirm(String confirm) { this.confirm = confirm; }
        }
    }
}
