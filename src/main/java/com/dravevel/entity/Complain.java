/*
 * Complaint row that can be passed between Android components as a Parcelable. writeToParcel
 * writes the six fields, the Parcel constructor reads them back, and CREATOR links the framework
 * to that constructor.
 */
package com.dravevel.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Visitor complaint row (rest/complaint/getComplaint datas[]). */
public class Complain implements Parcelable {
    private int id;
    private int read;
    private int isHandle;
    private String createTime;
    private String from;
    private String content;

    /**
     * No-argument constructor for building an empty row and filling it through setters.
     */
    public Complain() {
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getRead() { return read; }
    public void setRead(int read) { this.read = read; }
    public int getIsHandle() { return isHandle; }
    public void setIsHandle(int isHandle) { this.isHandle = isHandle; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    /**
     * Must read in exactly the order writeToParcel writes, three ints and then three strings;
     * reordering either side would shift every later field.
     */
    protected Complain(Parcel in) {
        id = in.readInt();
        read = in.readInt();
        isHandle = in.readInt();
        createTime = in.readString();
        from = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(read);
        dest.writeInt(isHandle);
        dest.writeString(createTime);
        dest.writeString(from);
        dest.writeString(content);
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    public static final Creator<Complain> CREATOR = new Creator<Complain>() {
        @Override
        public Complain createFromParcel(Parcel in) { return new Complain(in); }

        @Override
        public Complain[] newArray(int size) { return new Complain[size]; }
    };
}
