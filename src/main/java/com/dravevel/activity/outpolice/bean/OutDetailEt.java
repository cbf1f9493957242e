/*
 * Models an alarm-info response: status code, message and a list of entries holding confirmation
 * state, two time strings, a name and an image URL, all kept as text.
 */
package com.dravevel.activity.outpolice.bean;

import java.util.List;

/** rest/crossingAlarm/getAlrmInfo: {code, message, datas:[{confirm, viewTime, dateTime, name, imageUrl}]} */
public class OutDetailEt {
    private int code;
    private String message;
    /**
     * Null when absent from the response; callers check it before use.
     */
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    /**
     * Every field is a String, including confirm, so checks must compare against the string "1"
     * rather than a number.
     */
    public static class DatasBean {
        private String confirm; // "1" = viewed
        private String viewTime;
        private String dateTime;
        private String name;
        private String imageUrl;

        public String getConfirm() { return confirm; }
        public void setConfirm(String confirm) { this.confirm = confirm; }
        public String getViewTime() { return viewTime; }
        public void setViewTime(String viewTime) { this.viewTime = viewTime; }
        public String getDateTime() { return dateTime; }
        public void setDateTime(String dateTime) { this.dateTime = dateTime; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    }
}
