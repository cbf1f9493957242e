/*
 * Holds the parsed reply of the complaint-info request. At the top are a status code and a
 * message; under data is one complaint record with its text, source, type, time, complainant and
 * handling details. Each value has a getter and setter pair.
 */
package com.dravevel.activity.advice;

/** rest/complaint/getComplaintInfos: {code, message, data:{…}} (keys differ from ComplaintDetail). */
public class AdviceQuery {
    private int code;
    private String message;
    /**
     * A single object, not a list. It stays null unless the parser sets it, so check it before
     * reading.
     */
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * An int, so it reads 0 whenever the reply leaves it unset, and an absent value cannot be
         * told from zero.
         */
        private int ishandle;
        private String handleContent;
        private String content;
        /**
         * Kept as the text the server sends; no date parsing happens here.
         */
        private String createTime;
        private String from;
        private String complaintName;
        private String type;
        private String complaintPhone;

        public int getIshandle() { return ishandle; }
        public void setIshandle(int ishandle) { this.ishandle = ishandle; }
        public String getHandleContent() { return handleContent; }
        public void setHandleContent(String handleContent) { this.handleContent = handleContent; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getFrom() { return from; }
        public void setFrom(String from) { this.from = from; }
        public String getComplaintName() { return complaintName; }
        public void setComplaintName(String complaintName) { this.complaintName = complaintName; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getComplaintPhone() { return complaintPhone; }
        public void setComplaintPhone(String complaintPhone) { this.complaintPhone = complaintPhone; }
    }
}
