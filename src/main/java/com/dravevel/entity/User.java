/*
 * Holds the signed-in user's data as thirteen strings: three identifiers, a vcode, name, job,
 * position and phone, an appUserType, the scenic area's name and resource code, and a location.
 * The class has only getters and setters, so every field stays null until a caller sets it, and
 * nothing checks the values.
 */
package com.dravevel.entity;

/** Logged-in user (login data). */
public class User {
    /**
     * id, userId and personId are separate fields with no link enforced between them, so each
     * request must read the one it expects.
     */
    private String id;
    private String userId;
    private String personId;
    private String vcode;
    private String name;
    private String job;
    private String position;
    private String phone;
    private String appUserType;
    private String scenicName;
    private String resourceCode;
    /**
     * Latitude and longitude are text and need parsing before any numeric use.
     */
    private String latitude;
    private String longitude;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getPersonId() { return personId; }
    public void setPersonId(String personId) { this.personId = personId; }
    public String getVcode() { return vcode; }
    public void setVcode(String vcode) { this.vcode = vcode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getJob() { return job; }
    public void setJob(String job) { this.job = job; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getAppUserType() { return appUserType; }
    public void setAppUserType(String appUserType) { this.appUserType = appUserType; }
    public String getScenicName() { return scenicName; }
    public void setScenicName(String scenicName) { this.scenicName = scenicName; }
    public String getResourceCode() { return resourceCode; }
    public void setResourceCode(String resourceCode) { this.resourceCode = resourceCode; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
}
