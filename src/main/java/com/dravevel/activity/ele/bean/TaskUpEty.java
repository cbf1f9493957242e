package com.dravevel.activity.ele.bean;

/** EventBus event: a patrol point was checked in (TaskActivity posts "1"). */
public class TaskUpEty {
    private String type;

    public TaskUpEty(String type) { this.type = type; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
