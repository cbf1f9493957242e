/*
 * Holds a staff reply: code, message and a list of person rows. DatasBean gathers the fields of
 * both sources, and one reply fills only some of them. Each reader must know which fields its
 * source sets and treat the others as null, or 0 for id.
 */
package com.dravevel.entity;

import java.util.List;

/** Staff positions; the two endpoints fill different fields. */
public class ElePersonBean {
    private int code;
    private String message;
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    public static class DatasBean {
        /**
         * id is a primitive int and personId a String, so a row filled only with personId reads id
         * as 0.
         */
        private int id;
        private String personId;
        private String name;
        private String phone;
        private String type;
        /**
         * Coordinates come as Strings in two pairs, lat/lon and latitude/longitude.
         * Double.parseDouble on a pair the source left null throws NullPointerException, and on
         * non-numeric text NumberFormatException.
         */
        private String lat;
        private String lon;
        private String latitude;
        private String longitude;
        private String position;
        private String department;
        private String duty;
        /**
         * headPortrait and headImg are separate fields, and nothing here copies one into the
         * other, so a reader must pick the one its source fills.
         */
        private String headPortrait;
        private String locaName;
        private String headImg;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getPersonId() { return personId; }
        public void setPersonId(String personId) { this.personId = personId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getLat() { return lat; }
        public void setLat(String lat) { this.lat = lat; }
        public String getLon() { return lon; }
        public void setLon(String lon) { this.lon = lon; }
        public String getLatitude() { return latitude; }
        public void setLatitude(String latitude) { this.latitude = latitude; }
        public String getLongitude() { return longitude; }
        public void setLongitude(String longitude) { this.longitude = longitude; }
        public String getPosition() { return position; }
        public void setPosition(String position) { this.position = position; }
        public String getDepartment() { return department; }
        public void setDepartment(String department) { this.department = department; }
        public String getDuty() { return duty; }
        public void setDuty(String duty) { this.duty = duty; }
        public String getHeadPortrait() { return headPortrait; }
        public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
        public String getLocaName() { return locaName; }
        public void setLocaName(String locaName) { this.locaName = locaName; }
        public String getHeadImg() { return headImg; }
        public void setHeadImg(String headImg) { this.headImg = headImg; }
    }
}
