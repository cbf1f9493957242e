/*
 * Holds a department member's id, name, duty, phone and head image, all as strings, with plain
 * getters and setters and no other behaviour.
 */
package com.dravevel.entity;

/** Department member; id travels as the "personId" string extra. */
public class Member {
    /**
     * A String, unlike the int id of SignMember.
     */
    private String id;
    private String name;
    private String duty;
    private String phone;
    private String headImg;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDuty() { return duty; }
    public void setDuty(String duty) { this.duty = duty; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }
}
