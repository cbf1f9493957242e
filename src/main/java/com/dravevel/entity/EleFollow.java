/*
 * Three string fields with getters and setters; speed and dateStr stay text, so any arithmetic or
 * date comparison needs parsing first.
 */
package com.dravevel.entity;

/** Patrol row. */
public class EleFollow {
    private String number;
    private String speed;
    private String dateStr;

    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getSpeed() { return speed; }
    public void setSpeed(String speed) { this.speed = speed; }
    public String getDateStr() { return dateStr; }
    public void setDateStr(String dateStr) { this.dateStr = dateStr; }
}
