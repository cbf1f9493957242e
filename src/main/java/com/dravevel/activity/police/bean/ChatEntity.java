/*
 * A data row for a multi-type list adapter. getItemType tells the adapter which row layout to use,
 * and the other fields are plain values that the rows display.
 */
package com.dravevel.activity.police.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One chat row. itemType: 1 commander voice, 2 my voice, 3 my video, 4 commander video. */
public class ChatEntity implements MultiItemEntity {
    /**
     * Set through setItemType. The class accepts any int and does not check it against the four
     * listed kinds.
     */
    private int itemType;
    private String time;
    private String voicelong;
    private String imgPath;
    private String video;

    @Override
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getVoicelong() { return voicelong; }
    public void setVoicelong(String voicelong) { this.voicelong = voicelong; }
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
}
