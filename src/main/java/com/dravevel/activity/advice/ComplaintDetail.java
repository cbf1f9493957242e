/*
 * Holds the parsed reply of the single-complaint request, where the record arrives inside a list
 * instead of as one object, next to a status code and a message. A record carries the complaint's
 * title, content, type, time, the complainant's phone and sex, the party complained about, the
 * handling result and the proof images.
 */
package com.dravevel.activity.advice;

import java.util.List;

/** rest/complaint/getComplaintInfo: {code, message, datas:[{…}]} (only datas[0] is read). */
public class ComplaintDetail {
    private int code;
    private String message;
    /**
     * Stays null unless the parser sets it and may be empty, so check both before taking the first
     * element.
     */
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    public static class DatasBean {
        private int isHandle;
        private String createTime;
        private String beComplaint;
        private String type;
        /**
         * The field name follows the reply's all-lower-case key, unlike complaintPhone in
         * AdviceQuery.
         */
        private String complaintphone;
        private String complaintTitle;
        private String content;
        private String sex;
        private String handleContent;
        private String proof; // comma-separated image URLs

        public int getIsHandle() { return isHandle; }
        public void setIsHandle(int isHandle) { this.isHandle = isHandle; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getBeComplaint() { return beComplaint; }
        public void setBeComplaint(String beComplaint) { this.beComplaint = beComplaint; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getComplaintphone() { return complaintphone; }
        public void setComplaintphone(String complaintphone) { this.complaintphone = complaintphone; }
        public String getComplaintTitle() { return complaintTitle; }
        public void setComplaintTitle(String complaintTitle) { this.complaintTitle = complaintTitle; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public String getHandleContent() { return handleContent; }
        public void setHandleContent(String handleContent) { this.handleContent = handleContent; }
        /**
         * Returns the raw joined string. Splitting it into URLs, and handling null or an empty
         * value, is left to the caller.
         */
        public String getProof() { return proof; }
        public void setProof(String proof) { this.proof = proof; }
    }
}
