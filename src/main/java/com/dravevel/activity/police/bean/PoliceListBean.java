/*
 * Holds one police event row: id, title, time, address, a numeric status and the stream address of
 * its live video.
 */
package com.dravevel.activity.police.bean;

/** One police event of eePush/selectByPhoneList (datas[]); status 4 = being handled. */
public class PoliceListBean {
    private String id;
    private String title;
    private String time;
    private String address;
    /**
     * Boxed Integer, so it is null when unset; unboxing it, as comparing with an int literal does,
     * then throws NullPointerException, so check for null first.
     */
    private Integer status;
    private String rtmpUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public String getRtmpUrl() { return rtmpUrl; }
    public void setRtmpUrl(String rtmpUrl) { this.rtmpUrl = rtmpUrl; }
}
