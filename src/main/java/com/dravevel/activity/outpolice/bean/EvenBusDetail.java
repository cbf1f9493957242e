package com.dravevel.activity.outpolice.bean;

/** EventBus event: an alarm was marked viewed; type 1 reloads the list screen, 0 the overview list. */
public class EvenBusDetail {
    private int type;

    public EvenBusDetail(int type) { this.type = type; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
