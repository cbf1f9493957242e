package com.dravevel.activity.outpolice.bean;

/** EventBus event: a date was picked; the whole date string is read back as getYear(). */
public class EvenbusKey {
    private int key;
    private String year;

    public EvenbusKey(int key, String year) {
        this.key = key;
        this.year = year;
    }

    public int getKey() { return key; }
    public void setKey(int key) { this.key = key; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
}
