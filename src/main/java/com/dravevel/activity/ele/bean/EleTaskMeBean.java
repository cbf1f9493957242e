/*
 * Holds the response for a person's track of a day: a result code, a message and, one level down
 * inside data, the list of points.
 */
package com.dravevel.activity.ele.bean;

import java.util.List;

/** rest/personPosition/getPersonLocation: {code, message, data:{datas:[{latitude, longitude}]}} */
public class EleTaskMeBean {
    private int code;
    private String message;
    /**
     * ElePre draws the track only when code is 0 and data.datas has at least one point.
     */
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() { return datas; }
        public void setDatas(List<DatasBean> datas) { this.datas = datas; }

        /** One track point (server order). */
        public static class DatasBean {
            /**
             * Latitude and longitude are text, so a caller that builds map coordinates has to
             * parse both.
             */
            private String latitude;
            private String longitude;

            public String getLatitude() { return latitude; }
            public void setLatitude(String latitude) { this.latitude = latitude; }
            public String getLongitude() { return longitude; }
            public void setLongitude(String longitude) { this.longitude = longitude; }
        }
    }
}
