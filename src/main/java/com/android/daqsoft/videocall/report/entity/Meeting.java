/*
 * Serializable holder of one video meeting, with every field kept as a String and exposed through
 * get/set pairs, plus a compact toString. Being Serializable, it can be carried in an Intent or
 * Bundle. MeetingListAdapter reads the name, host and times from it, and ShowDialog reads the id,
 * agoraType and operation.
 */
package com.android.daqsoft.videocall.report.entity;

import java.io.Serializable;

/** A video meeting: list row of findMeetingList, or built by hand to join a fixed meeting. */
public class Meeting implements Serializable {
    /**
     * Meeting number; ShowDialog shows it and passes it as the call channel.
     */
    private String id;
    private String name;
    private String hostName;
    /**
     * operation and agoraType are handed unchanged to the call screen as extras.
     */
    private String operation;
    private String agoraType;
    private String type;
    private String state;
    private String beginTime;
    private String lastTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }
    public String getOperation() { return operation; }
    public void setOperation(String operation) { this.operation = operation; }
    public String getAgoraType() { return agoraType; }
    public void setAgoraType(String agoraType) { this.agoraType = agoraType; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String beginTime) { this.beginTime = beginTime; }
    public String getLastTime() { return lastTime; }
    public void setLastTime(String lastTime) { this.lastTime = lastTime; }

    @Override
    public String toString() { // logged by MeetMainActivity
        // Example: id "12", name "A", host "B", times "9:00" and "10:00", state "1" give
        // Meeting{12,A,B,9:00-10:00,1}; unset fields print as null.
        return "Meeting{" + id + "," + name + "," + hostName + "," + beginTime + "-" + lastTime + "," + state + "}";
    }
}
