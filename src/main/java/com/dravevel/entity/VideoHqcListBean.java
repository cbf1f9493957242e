/*
 * Holds a camera's name, preview image address and video address as strings. Getters and setters
 * are its only behaviour, with no checks on the format of any value.
 */
package com.dravevel.entity;

/** Camera tile (JSON image to imgUrl, url to videourl). */
public class VideoHqcListBean {
    private String name;
    private String imgUrl;
    private String videourl;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getVideourl() { return videourl; }
    public void setVideourl(String videourl) { this.videourl = videourl; }
}
