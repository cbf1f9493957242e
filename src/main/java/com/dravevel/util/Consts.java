package com.dravevel.util;

import com.dravevel.android.Config;

/**
 * Shared keys and values. Intent/bundle keys are their own names.
 */
public class Consts {

    // appUserType values of the logged-in user (login data.appUserType)
    public static final String GuidType = "appUserType3";
    public static final String USER_TYPE2 = "appUserType2";
    public static final String USER_TYPE5 = "appUserType5";

    // intent / bundle keys
    public static final String ELELISTTYPE = "ELELISTTYPE";
    public static final String EleId = "EleId";
    public static final String EleStuts = "EleStuts";
    public static final String Ele_Toaday_Page = "Ele_Toaday_Page";
    public static final String ELEXQ = "ELEXQ";
    public static final String ELTYPE = "ELTYPE";
    public static final String TASKID = "TASKID";
    public static final String HistoryDetailName = "HistoryDetailName";

    // event list modes (value of ELELISTTYPE)
    public static final String ELEANBAO = "eleAnBao";
    public static final String ELEMANAGER = "eleManager";

    // EleTodayOverviewFragment styles
    public static final String planPeople = "planPeople";
    public static final String planRoute = "planRoute";
    public static final String unfinishRoute = "unfinishRoute";
    public static final String newEvent = "newEvent";

    // page size ("size" parameter); paging stops when fewer come back
    public static final String Page = "15";

    // H5 pages
    public static final String WEB_URL = Config.HTML_URL;
    public static final String STATISTICS_HTML_URL = WEB_URL + "inspection-statistics.html";
    public static final String EVENT_HTML_URL = WEB_URL + "event-statistics.html";

    // full URL (OkHttp GET)
    public static final String getEventWeekList = Config.BASE_URL + "rest/hwAppEleInspection/getEventWeekList";
}
