/*
 * Wraps one processing record for a multi-type list adapter and caches the media URL lists and the
 * video flag the adapter needs. Setters fill the media fields after construction; the record and
 * view type are fixed.
 */
package com.dravevel.complaint.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravevel.complaint.entity.ComplainList;

import java.util.ArrayList;
import java.util.List;

/**
 * One processing record of a complaint; its view type is the record's processing status ("3".."6").
 * imgList holds the video (if any) first, then the images; imgOnlyList the images only.
 */
public class ResultMultipleItem implements MultiItemEntity {

    private final int itemType;
    private final ComplainList.DataBean.RecordsBean recordsBean;
    private boolean haveVideo;
    /**
     * Both lists start empty, so their getters return a list rather than null unless a setter
     * passes null.
     */
    private List<String> imgList = new ArrayList<>();
    private ArrayList<String> imgOnlyList = new ArrayList<>();

    public ResultMultipleItem(String processingStatus, ComplainList.DataBean.RecordsBean recordsBean) {
        // trim allows padded text, so " 4 " gives view type 4; a null or non-numeric status throws
        // NullPointerException or NumberFormatException here.
        this.itemType = Integer.parseInt(processingStatus.trim());
        this.recordsBean = recordsBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ComplainList.DataBean.RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public boolean isHaveVideo() {
        return haveVideo;
    }

    public void setHaveVideo(boolean haveVideo) {
        this.haveVideo = haveVideo;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public ArrayList<String> getImgOnlyList() {
        return imgOnlyList;
    }

    public void setImgOnlyList(ArrayList<String> imgOnlyList) {
        this.imgOnlyList = imgOnlyList;
    }
}
