/*
 * Describes a camera as four strings and lets it travel between screens as a Parcelable. The
 * Parcel constructor reads name, image, status and url in the same order writeToParcel writes
 * them, and CREATOR exposes that constructor to Android.
 */
package com.dravevel.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Camera; status "1" working, "0" fault. */
public class VideoMonitor implements Parcelable {
    private String name;
    private String image;
    /**
     * A string, so compare it with equals against "1" or "0". Any other value, or null, matches
     * neither.
     */
    private String status;
    private String url;

    public VideoMonitor() {
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    protected VideoMonitor(Parcel in) {
        name = in.readString();
        image = in.readString();
        status = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(status);
        dest.writeString(url);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    public static final Creator<VideoMonitor> CREATOR = new Creator<VideoMonitor>() {
        @Override
        public VideoMonitor createFromParcel(Parcel in) { return new VideoMonitor(in); }

        @Override
        public VideoMonitor[] newArray(int size) { return new VideoMonitor[size]; }
    };
}
