/*
 * Plain data holder for one contact person with getters and setters only; every field is a String
 * and starts null.
 */
package com.dravevel.entity;

/** Address-book person; namePinyin and index are filled in locally. */
public class Contact {
    private String name;
    private String headImg;
    private String phone;
    private String duty;
    /**
     * Both derived fields stay null until set, so readers of getNamePinyin or getIndex must handle
     * null for entries not yet processed.
     */
    private String namePinyin;
    private String index;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getDuty() { return duty; }
    public void setDuty(String duty) { this.duty = duty; }
    public String getNamePinyin() { return namePinyin; }
    public void setNamePinyin(String namePinyin) { this.namePinyin = namePinyin; }
    public String getIndex() { return index; }
    public void setIndex(String index) { this.index = index; }
}
