/*
 * Plain holder for one person's duty entry of a day. All five fields are strings, so dutyTime is
 * kept as unparsed text and any time comparison must parse it first.
 */
package com.dravevel.entity;

/** One duty entry of a day (rest/appcommon/getDutyInfoByDate datas[]). */
public class DutyInfo {
    private String name;
    private String department;
    private String duty;
    private String phone;
    private String dutyTime;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDepartment() { return department; }
    public void setDepartment(String department) { this.department = department; }
    public String getDuty() { return duty; }
    public void setDuty(String duty) { this.duty = duty; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getDutyTime() { return dutyTime; }
    public void setDutyTime(String dutyTime) { this.dutyTime = dutyTime; }
}
