/*
 * Holds the time and address of one sign-in as strings. SignInDay groups these records under a
 * date.
 */
package com.dravevel.entity;

/** One sign-in record. */
public class SignIn {
    private String signTime;
    private String address;

    public String getSignTime() { return signTime; }
    public void setSignTime(String signTime) { this.signTime = signTime; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
