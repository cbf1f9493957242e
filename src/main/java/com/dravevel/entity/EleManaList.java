/*
 * Holds an event-list reply: code and message plus a flat list of event rows. Unlike EleClocted
 * there is no separate count, so the list's size is the only total available here.
 */
package com.dravevel.entity;

import java.util.List;

/** Event list (rest/appEvent/getEventList). */
public class EleManaList {
    private int code;
    private String message;
    /**
     * Null when the field is absent; check before iterating.
     */
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    public static class DatasBean {
        private int id;
        private String eventName;
        private String eventAccessory;
        private String eventLocation;
        private String eventTime;
        /**
         * walkId is a String while id is an int, so the two cannot be compared directly.
         */
        private String walkId;
        /**
         * Primitive, so a missing status reads as 0 rather than null.
         */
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
        public String getWalkId() { return walkId; }
        public void setWalkId(String walkId) { this.walkId = walkId; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
