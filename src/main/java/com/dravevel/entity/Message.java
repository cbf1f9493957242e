/*
 * Models a notice that travels in intent extras as a Parcelable and is delivered to
 * FirstPageFragment.onMessageEvent. The Parcel constructor reads the fields in the order
 * writeToParcel writes them, and CREATOR exposes that constructor to Android.
 */
package com.dravevel.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Notice / message; also an EventBus event. read is set locally. */
public class Message implements Parcelable {
    private int id;
    private String title;
    private String content;
    private String publishTime;
    private String infoType;
    /**
     * Defaults to false, so a notice built through the no-arg constructor counts as unread until
     * setRead(true) is called, as FirstPageFragment.markRead does.
     */
    private boolean read;

    public Message() {
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPublishTime() { return publishTime; }
    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
    public String getInfoType() { return infoType; }
    public void setInfoType(String infoType) { this.infoType = infoType; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }

    protected Message(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        publishTime = in.readString();
        infoType = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        read = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(publishTime);
        dest.writeString(infoType);
        dest.writeByte((byte) (read ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) { return new Message(in); }

        @Override
        public Message[] newArray(int size) { return new Message[size]; }
    };
}
