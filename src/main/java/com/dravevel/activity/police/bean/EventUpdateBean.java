/*
 * Carries one police event as five plain strings for the update screen; the setters store whatever
 * they are given and nothing is parsed, so time stays in the server's text form and any field
 * never set stays null.
 */
package com.dravevel.activity.police.bean;

/** Police event detail of emerEvent/getById (BaseResponse&lt;EventUpdateBean&gt;.data) for the update screen. */
public class EventUpdateBean {
    private String id;
    private String title;
    private String time;
    private String address;
    private String content;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
