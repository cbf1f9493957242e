package com.dravevel.activity.police.bean;

/**
 * One message of emerpoin/messagebylist (BaseResponse&lt;ChatListEnty&gt;.datas). The chat screen turns
 * each into a ChatEntity: userid tells mine from the commander's, voice/video which row kind.
 */
public class ChatListEnty {
    private String id;
    private String userid;
    private String time;
    private String voice;
    private String voicelong;
    private String video;
    private String imgPath;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getVoice() { return voice; }
    public void setVoice(String voice) { this.voice = voice; }
    public String getVoicelong() { return voicelong; }
    public void setVoicelong(String voicelong) { this.voicelong = voicelong; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
}
