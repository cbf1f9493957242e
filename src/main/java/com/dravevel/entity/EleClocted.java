/*
 * Three-level holder with no logic beyond getters and setters. The outer object carries the reply
 * code and message, DataBean a count and a list, and ListBean one event row.
 */
package com.dravevel.entity;

import java.util.List;

/** Reported events of a day, paged: {data:{num, list:[…]}}. */
public class EleClocted {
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
         * Nothing here ties num to list.size(), so callers must not assume they match.
         */
        private int num;
        /**
         * Null, not empty, when the reply had no list; check before iterating.
         */
        private List<ListBean> list;

        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            /**
             * Primitive ints id and status read as 0 when absent, so 0 cannot be told apart from a
             * missing value.
             */
            private int id;
            private String eventName;
            /**
             * A single String; any splitting into several attachments is left to callers.
             */
            private String eventAccessory;
            private String eventLocation;
            private String eventTime;
            private String name;
            private int status;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getEventName() { return eventName; }
            public void setEventName(String eventName) { this.eventName = eventName; }
            public String getEventAccessory() { return eventAccessory; }
            public void setEventAccessory(String eventAccessory) { this.eventAccessory = eventAccessory; }
            public String getEventLocation() { return eventLocation; }
            public void setEventLocation(String eventLocation) { this.eventLocation = eventLocation; }
            public String getEventTime() { return eventTime; }
            public void setEventTime(String eventTime) { this.eventTime = eventTime; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
