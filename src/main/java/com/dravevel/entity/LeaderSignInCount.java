/*
 * Represents one person's row in a sign-in list and lets it cross Android component boundaries as
 * a Parcelable. The Parcel constructor reads the seven fields in the exact order writeToParcel
 * writes them, and CREATOR hands that constructor to the framework. The public no-arg constructor
 * serves code that fills the object through setters.
 */
package com.dravevel.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Sign-in list row of one person (also carries a head image). */
public class LeaderSignInCount implements Parcelable {
    /**
     * A boxed Integer, so an absent id can stay null. For the same reason it is written with
     * writeValue, which records the type and accepts null.
     */
    private Integer id;
    private String personId;
    private String personName;
    private String headImg;
    private String signTime;
    private String num;
    private String address;

    public LeaderSignInCount() {
    }

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getPersonId() { return personId; }
    public void setPersonId(String personId) { this.personId = personId; }
    public String getPersonName() { return personName; }
    public void setPersonName(String personName) { this.personName = personName; }
    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }
    public String getSignTime() { return signTime; }
    public void setSignTime(String signTime) { this.signTime = signTime; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    protected LeaderSignInCount(Parcel in) {
        // Must mirror the write order in writeToParcel. Moving one read or write on its own shifts
        // every later string into the wrong field.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        personId = in.readString();
        personName = in.readString();
        headImg = in.readString();
        signTime = in.readString();
        num = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(personId);
        dest.writeString(personName);
        dest.writeString(headImg);
        dest.writeString(signTime);
        dest.writeString(num);
        dest.writeString(address);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    public static final Creator<LeaderSignInCount> CREATOR = new Creator<LeaderSignInCount>() {
        @Override
        public LeaderSignInCount createFromParcel(Parcel in) { return new LeaderSignInCount(in); }

        @Override
        public LeaderSignInCount[] newArray(int size) { return new LeaderSignInCount[size]; }
    };
}
