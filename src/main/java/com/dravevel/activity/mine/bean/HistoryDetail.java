/*
 * Holds one track point as three strings set through its setters; coordinates stay text, so any
 * numeric use has to parse them.
 */
package com.dravevel.activity.mine.bean;

/** One track point of data.datas[] (getPersonLocation / getPersonLocationTime). */
public class HistoryDetail {
    private String latitude;
    private String longitude;
    private String dateTime;

    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }

    @Override
    public String toString() { // logged by HistoryDetailActivity
        // String concatenation prints unset fields as null, e.g. {1.5,2.5,null} when dateTime was
        // never set.
        return "{" + latitude + "," + longitude + "," + dateTime + "}";
    }
}
