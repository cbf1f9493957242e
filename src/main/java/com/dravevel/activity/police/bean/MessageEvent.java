/*
 * Carries one live-stream push about an event: the event id, a status code kept as text, and a
 * display string for that code.
 */
package com.dravevel.activity.police.bean;

/** EventBus event from a push about an event's live stream: status "0" = start, "1" = close. */
public class MessageEvent {
    private String eventid;
    private String status;
    private String statusStr;

    /**
     * Empty constructor for code that fills the fields through the setters afterwards; all three
     * stay null until then.
     */
    public MessageEvent() {
    }

    /**
     * Takes the values in field order: event id, then status code, then its text; swapping the two
     * status strings still compiles but mixes code and label.
     */
    public MessageEvent(String eventid, String status, String statusStr) {
        this.eventid = eventid;
        this.status = status;
        this.statusStr = statusStr;
    }

    public String getEventid() { return eventid; }
    public void setEventid(String eventid) { this.eventid = eventid; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStatusStr() { return statusStr; }
    public void setStatusStr(String statusStr) { this.statusStr = statusStr; }
}
