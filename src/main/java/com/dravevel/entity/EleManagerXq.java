/*
 * Minimal event-detail reply that keeps only two event values under data, beside the reply code
 * and message. data is null if the reply lacks that object, so getData() needs a null check before
 * getStatus().
 */
package com.dravevel.entity;

/** Event detail: {data:{status, eventAccessory}}. */
public class EleManagerXq {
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
        private int status;
        private String eventAccessory;

        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getEventAccessory() { return eventAccessory; }
        public void setEventAccessory(String eventAccessory) { this.eventAccessory = eventAccessory; }
    }
}
