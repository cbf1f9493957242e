package com.dravevel.entity;

/** Media cell: type 0 image, 1 video; str is the URL. */
public class EleXqBean {
    private int type;
    private String str;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getStr() { return str; }
    public void setStr(String str) { this.str = str; }
}
