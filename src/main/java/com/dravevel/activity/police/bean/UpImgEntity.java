package com.dravevel.activity.police.bean;

/** Upload reply {fileUrl}; an empty fileUrl means the upload failed. */
public class UpImgEntity {
    private String fileUrl;

    public String getFileUrl() { return fileUrl; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
}
