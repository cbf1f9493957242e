/*
 * Holds an event-detail reply: the reply code and message plus a list of rows, of which only the
 * first is meant to be read. DatasBean is flat, with the reported event's fields and its handling
 * fields side by side. No class here has logic beyond getters and setters.
 */
package com.dravevel.entity;

import java.util.List;

/** One event's detail (rest/appEvent/getEventInfo): datas[0]. */
public class EleColocedBean {
    private int code;
    private String message;
    /**
     * Null when the reply has no rows, and get(0) on an empty list throws
     * IndexOutOfBoundsException, so null and size must be checked before reading the first row.
     */
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    /** status: 0 reported, -1 assigned, 1 handled. */
    public static class DatasBean {
        private int id;
        private String eventName;
        private String eventAccessory;
        private String eventLocation;
        private String eventTime;
        /**
         * Primitive int, so a missing status reads as 0, the same value the codes use for a
         * reported event; a reply lacking the field cannot be told apart from a reported one.
         */
        private int status;
        private String eventContent;
        private String typeName;
        /**
         * Kept as text, so leading zeros and separators in the number survive.
         */
        private String eventPhone;
        private String eventPersonName;
        /**
         * Media fields are single Strings; whether one holds a single address or several joined
         * ones is not decided here, so parsing is left to the reader.
         */
        private String eventVideo;
        private String dealwithVideo;
        private String dealwithPicture;
        private String handleName;
        /**
         * The deadline and the other time fields are unparsed strings and need parsing before any
         * comparison.
         */
        private String handleTimeDeadline;
        private String taskName;
        private String handleTime;
        private String eventResult;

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
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getEventContent() { return eventContent; }
        public void setEventContent(String eventContent) { this.eventContent = eventContent; }
        public String getTypeName() { return typeName; }
        public void setTypeName(String typeName) { this.typeName = typeName; }
        public String getEventPhone() { return eventPhone; }
        public void setEventPhone(String eventPhone) { this.eventPhone = eventPhone; }
        public String getEventPersonName() { return eventPersonName; }
        public void setEventPersonName(String eventPersonName) { this.eventPersonName = eventPersonName; }
        public String getEventVideo() { return eventVideo; }
        public void setEventVideo(String eventVideo) { this.eventVideo = eventVideo; }
        public String getDealwithVideo() { return dealwithVideo; }
        public void setDealwithVideo(String dealwithVideo) { this.dealwithVideo = dealwithVideo; }
        public String getDealwithPicture() { return dealwithPicture; }
        public void setDealwithPicture(String dealwithPicture) { this.dealwithPicture = dealwithPicture; }
        public String getHandleName() { return handleName; }
        public void setHandleName(String handleName) { this.handleName = handleName; }
        public String getHandleTimeDeadline() { return handleTimeDeadline; }
        public void setHandleTimeDeadline(String handleTimeDeadline) { this.handleTimeDeadline = handleTimeDeadline; }
        public String getTaskName() { return taskName; }
        public void setTaskName(String taskName) { this.taskName = taskName; }
        public String getHandleTime() { return handleTime; }
        public void setHandleTime(String handleTime) { this.handleTime = handleTime; }
        public String getEventResult() { return eventResult; }
        public void setEventResult(String eventResult) { this.eventResult = eventResult; }
    }
}
