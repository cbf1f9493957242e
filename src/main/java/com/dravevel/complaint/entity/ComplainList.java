/*
 * Holds the complaint list reply's inner data object: a list of complaints, each with its handling
 * records nested inside. The classes are plain data holders with getters and setters and no logic.
 * ResultMultipleItem takes a RecordsBean together with a processing status string and turns that
 * status into its list view type.
 */
package com.dravevel.complaint.entity;

import java.io.Serializable;
import java.util.List;

/** Complaint-management page: BaseResponse&lt;ComplainList&gt; = {code, message, data:{data:[…]}} */
public class ComplainList {
    /**
     * Stays null until set; no empty list is created here, so it needs a null check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * One complaint (Serializable: passed as the "mComplaintBean" extra). processingStatus "1".."6";
     * complaint* = the complainant, userName/deptName/headPortrait/phone = the current handler;
     * imgUrl is comma-separated.
     */
    public static class DataBean implements Serializable {
        /**
         * RecordsBean is Serializable too, so the nested records list can travel with the
         * complaint; a new field of a non-serializable type would make writing the extra throw
         * NotSerializableException.
         */
        private String id;
        /**
         * Primitive int, so an absent type reads as 0, unlike complaintSource.
         */
        private int complaintType;
        private String complaintCode;
        /**
         * Boxed Integer, so an absent source stays null, and unboxing that null into an int throws
         * NullPointerException.
         */
        private Integer complaintSource;
        private String complaintObject;
        /**
         * Kept as unparsed text, so any ordering or date formatting has to parse it first.
         */
        private String complaintTime;
        private String complaintTitle;
        private String content;
        private String complaintUsername;
        private String complaintUserPhone;
        private String complaintUserDeptName;
        private String complaintUserHeadPortrait;
        /**
         * Stored as text; the record-level status of the same kind is trimmed and parsed to an int
         * when handed to ResultMultipleItem, so it must hold digits only.
         */
        private String processingStatus;
        private String processingTimes;
        private String processingUser;
        private String confirmType;
        private String name;
        private String userName;
        private String deptName;
        private String headPortrait;
        private String phone;
        /**
         * A single address, whereas imgUrl needs splitting on commas: "a,b" gives two entries, and
         * "a,b," still gives two because String.split drops trailing empty strings.
         */
        private String videoUrl;
        private String imgUrl;
        private String dataVersion;
        /**
         * Null when the complaint has no records. Each entry is the kind of object
         * ResultMultipleItem wraps.
         */
        private List<RecordsBean> records;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public int getComplaintType() { return complaintType; }
        public void setComplaintType(int complaintType) { this.complaintType = complaintType; }
        public String getComplaintCode() { return complaintCode; }
        public void setComplaintCode(String complaintCode) { this.complaintCode = complaintCode; }
        public Integer getComplaintSource() { return complaintSource; }
        public void setComplaintSource(Integer complaintSource) { this.complaintSource = complaintSource; }
        public String getComplaintObject() { return complaintObject; }
        public void setComplaintObject(String complaintObject) { this.complaintObject = complaintObject; }
        public String getComplaintTime() { return complaintTime; }
        public void setComplaintTime(String complaintTime) { this.complaintTime = complaintTime; }
        public String getComplaintTitle() { return complaintTitle; }
        public void setComplaintTitle(String complaintTitle) { this.complaintTitle = complaintTitle; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getComplaintUsername() { return complaintUsername; }
        public void setComplaintUsername(String complaintUsername) { this.complaintUsername = complaintUsername; }
        public String getComplaintUserPhone() { return complaintUserPhone; }
        public void setComplaintUserPhone(String complaintUserPhone) { this.complaintUserPhone = complaintUserPhone; }
        public String getComplaintUserDeptName() { return complaintUserDeptName; }
        public void setComplaintUserDeptName(String complaintUserDeptName) { this.complaintUserDeptName = complaintUserDeptName; }
        public String getComplaintUserHeadPortrait() { return complaintUserHeadPortrait; }
        public void setComplaintUserHeadPortrait(String complaintUserHeadPortrait) { this.complaintUserHeadPortrait = complaintUserHeadPortrait; }
        public String getProcessingStatus() { return processingStatus; }
        public void setProcessingStatus(String processingStatus) { this.processingStatus = processingStatus; }
        public String getProcessingTimes() { return processingTimes; }
        public void setProcessingTimes(String processingTimes) { this.processingTimes = processingTimes; }
        public String getProcessingUser() { return processingUser; }
        public void setProcessingUser(String processingUser) { this.processingUser = processingUser; }
        public String getConfirmType() { return confirmType; }
        public void setConfirmType(String confirmType) { this.confirmType = confirmType; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getDeptName() { return deptName; }
        public void setDeptName(String deptName) { this.deptName = deptName; }
        public String getHeadPortrait() { return headPortrait; }
        public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getVideoUrl() { return videoUrl; }
        public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public String getDataVersion() { return dataVersion; }
        public void setDataVersion(String dataVersion) { this.dataVersion = dataVersion; }
        public List<RecordsBean> getRecords() { return records; }
        public void setRecords(List<RecordsBean> records) { this.records = records; }

        /** One handling step of the complaint. */
        public static class RecordsBean implements Serializable {
            /**
             * When passed to ResultMultipleItem it is trimmed and parsed with Integer.parseInt, so
             * "5" becomes view type 5, and null or non-digit text throws there.
             */
            private String processingStatus;
            private String processingTime;
            private String content;
            private String userName;
            private String deptName;
            private String headPortrait;
            /**
             * Raw media strings stay unsplit here; ResultMultipleItem keeps its own separate lists
             * of addresses and a video flag, filled by its setters.
             */
            private String videoUrl;
            private String imgUrl;

            public String getProcessingStatus() { return processingStatus; }
            public void setProcessingStatus(String processingStatus) { this.processingStatus = processingStatus; }
            public String getProcessingTime() { return processingTime; }
            public void setProcessingTime(String processingTime) { this.processingTime = processingTime; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getUserName() { return userName; }
            public void setUserName(String userName) { this.userName = userName; }
            public String getDeptName() { return deptName; }
            public void setDeptName(String deptName) { this.deptName = deptName; }
            public String getHeadPortrait() { return headPortrait; }
            public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
            public String getVideoUrl() { return videoUrl; }
            public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
            public String getImgUrl() { return imgUrl; }
            public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        }
    }
}
