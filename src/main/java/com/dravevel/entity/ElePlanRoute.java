/*
 * Holds a reply made of an integer code, a message and a list of route points. Each point carries
 * its latitude and longitude as strings, a name and an integer status. The class only stores what
 * is set through its setters.
 */
package com.dravevel.entity;

import java.util.List;

/** Today's planned route points. */
public class ElePlanRoute {
    private int code;
    private String message;
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    /** status 3 = not yet patrolled. */
    public static class DatasBean {
        /**
         * Coordinates are kept as text, so any numeric use of them needs parsing first.
         */
        private String latitude;
        private String longitude;
        private String name;
        private int status;

        public String getLatitude() { return latitude; }
        public void setLatitude(String latitude) { this.latitude = latitude; }
        public String getLongitude() { return longitude; }
        public void setLongitude(String longitude) { this.longitude = longitude; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
