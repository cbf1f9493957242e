/*
 * Constants shared across the app: service base addresses, a weather query prefix that ends in a
 * code parameter, a city name, a version-update app id that is not final and so can be reassigned,
 * and the AMap center point and visible-bounds corners for the map.
 */
package com.dravevel.android;

import com.amap.api.maps.model.LatLng;

public class Config {
     public static final String BASE_URL = "https://service.example/api/";
    public static final String WEATHER_URL = "http://forecast.example/api/v3/directlyInfo?code=";
    public static final String HTML_URL = "https://service.example/dist_app/view/";
    public static final String BASE_URL2 = "https://service.example/api";

    public static final String CITY_VCODE = "";
    public static final String CITYNAME="魔鬼城";
    public static final String HAND_MAP_PATH = "";


    /**
     * 版本更新appID
     */
    public static String VERSIONAPPID = "YOUR_VERSION_APP_ID";


    public static final String BASE_URL3 = "http://203.0.113.10:81/webux/";


    /**地图
     * 这是定位当前地图位置的中心
     */
    public static final LatLng mCenterLatLng = new LatLng(30.266161, 103.124112);
    /**
     * 地图视野范围
     */
    public static final LatLng mSouthwestLatLng = new LatLng(30.239215, 103.080904);
    /**
     * The two corners enclose the center on both axes: latitude 30.239215 < 30.266161 < 30.294623
     * and longitude 103.080904 < 103.124112 < 103.169431.
     */
    public static final LatLng mNortheastLatLng = new LatLng(30.294623, 103.169431);

}
