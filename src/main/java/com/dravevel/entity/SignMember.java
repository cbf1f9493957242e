/*
 * Describes a person who can be picked from a list and passed between screens as a Parcelable. All
 * ten fields are parcelled, including checked, index and namePinyin, so a selection survives being
 * handed to another screen. The Parcel constructor reads in the same order writeToParcel writes,
 * and CREATOR gives that constructor to Android.
 */
package com.dravevel.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Selectable person; checked, index and namePinyin are local. */
public class SignMember implements Parcelable {
    private int id;
    private String name;
    private String phone;
    private String headImg;
    private String duty;
    private String department;
    private String account;
    /**
     * Defaults to false, so a member built through the no-arg constructor starts unselected.
     */
    private boolean checked;
    private String index;
    private String namePinyin;

    public SignMember() {
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }
    public String getDuty() { return duty; }
    public void setDuty(String duty) { this.duty = duty; }
    public String getDepartment() { return department; }
    public void setDepartment(String department) { this.department = department; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public String getIndex() { return index; }
    public void setIndex(String index) { this.index = index; }
    public String getNamePinyin() { return namePinyin; }
    public void setNamePinyin(String namePinyin) { this.namePinyin = namePinyin; }

    /**
     * Reads must follow writeToParcel field for field. Inserting a field in only one of the two
     * methods shifts every later value, down to namePinyin, into the wrong field.
     */
    protected SignMember(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        headImg = in.readString();
        duty = in.readString();
        department = in.readString();
        account = in.readString();
        // Stored as a byte, and any nonzero value reads back as true.
        checked = in.readByte() != 0;
        index = in.readString();
        namePinyin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(headImg);
        dest.writeString(duty);
        dest.writeString(department);
        dest.writeString(account);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(index);
        dest.writeString(namePinyin);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    public static final Creator<SignMember> CREATOR = new Creator<SignMember>() {
        @Override
        public SignMember createFromParcel(Parcel in) { return new SignMember(in); }

        @Override
        public SignMember[] newArray(int size) { return new SignMember[size]; }
    };
}
