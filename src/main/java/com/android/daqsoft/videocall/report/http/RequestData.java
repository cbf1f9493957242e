package com.android.daqsoft.videocall.report.http;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** Video-meeting requests (xUtils; needs x.Ext.init(application) before use). */
public class RequestData {

    /** Same backend as the app's Retrofit instance 2 (Config.BASE_URL + "rest/"). */
    public static final String BASE_URL = "https://service.example/api/rest/";

    /**
     * The meetings of a user: {code:"0", datas:[{hostname, operation, meeting:{id, name, btime, etime,
     * type, status, agoraType}}]}; code "1" with empty datas = none.
     *
     * @param userId the user's id
     * @param name   meeting-name filter, "" = all
     */
    public static Callback.Cancelable findMeetingList(String userId, String name, Callback.CacheCallback<String> callback) {
        RequestParams params = new RequestParams(BASE_URL + "meeting/findMeetingList");
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("name", name);
        return x.http().get(params, callback);
    }
}
