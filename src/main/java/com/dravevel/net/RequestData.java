/*
 * Sends main-API requests through one shared OkHttp client and hands the raw reply text back
 * through OnDataBack. Most calls start from user(), which adds the logged-in user's vcode and
 * personId, and then add their own fields; get puts them in the query string and post puts them in
 * a form body, skipping null values. send enqueues the call and posts the outcome to the main
 * looper: onSuccess with the body for a 2xx reply, onFail for any other status or a network error,
 * and onFinish after either. Callers parse the returned string themselves.
 */
package com.dravevel.net;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.SmartApplication;
import com.dravevel.android.Config;
import com.dravevel.common.Constant;
import com.dravevel.entity.User;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * String-callback requests to the main API (Config.BASE_URL). Reads are GETs with a query
 * string, writes are form POSTs. Callbacks run on the main thread: onSuccess (raw body) or
 * onFail, then onFinish.
 */
public class RequestData {

    public interface OnDataBack {
        void onSuccess(String response);

        void onFail();

        void onFinish();
    }

    /**
     * This client is separate from the one in Api but uses the same timeouts; the 60-second write
     * timeout gives large uploads room.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp runs its callbacks on its own threads, so every outcome is re-posted through this
     * main-thread handler before callers touch views.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void login(String url, String account, String password, OnDataBack back) {
        // Login sends only account and password, without the user fields that the other calls add.
        post(url, params("account", account, "password", password), back);
    }

    public static void changeUser(OnDataBack back) {
        // Logout posts the current user's vcode and personId, or an empty form when no user is
        // set.
        post(Config.BASE_URL + "rest/app/logout", user(), back);
    }

    /**
     * Delivers "0" (up to date), "2" (server refused the check), "3" (no usable reply) or the
     * update JSON {IsUpdate:"1", AppUpdateInfo, DownPath}.
     */
    public static void checkUpdata(String localVersionName, final OnDataBack back) {
        get(Config.BASE_URL + "rest/app/checkVersion",
                params("appId", Config.VERSIONAPPID, "version", localVersionName), new OnDataBack() {
                    @Override
                    public void onSuccess(String response) {
                        // Every outcome is turned into an onSuccess call, so the caller's onFail
                        // never runs for this request. For example, code 0 with IsUpdate "0" gives
                        // "0", code 5 gives "2", and an unparsable body throws and gives "3".
                        String result;
                        try {
                            JSONObject jo = JSON.parseObject(response);
                            JSONObject data = jo.getJSONObject("data");
                            // The code is checked before IsUpdate, so a nonzero code gives "2"
                            // even when data asks for an update. A missing code reads as 0 and
                            // counts as success.
                            if (jo.getIntValue("code") != 0) {
                                result = "2";
                            } else if (data != null && "1".equals(data.getString("IsUpdate"))) {
                                result = data.toJSONString();
                            } else {
                                result = "0";
                            }
                        } catch (Exception e) {
                            result = "3";
                        }
                        back.onSuccess(result);
                    }

                    @Override
                    public void onFail() {
                        // A network error or a non-2xx reply is also reported as "3" through
                        // onSuccess, and send still follows it with onFinish.
                        back.onSuccess("3");
                    }

                    @Override
                    public void onFinish() {
                        back.onFinish();
                    }
                });
    }

    public static void updatePhone(String code, String oldPhone, String newPhone, OnDataBack back) {
        Map<String, String> p = user();
        // id copies the personId that user() put in. With no user logged in that value is null,
        // and post then leaves the id field out.
        p.put("id", p.get("personId"));
        p.put("code", code);
        p.put("oldPhone", oldPhone);
        p.put("newPhone", newPhone);
        post(Config.BASE_URL + "rest/personalInfo/updatePhone", p, back);
    }

    public static void getMsgInfo(OnDataBack back) {
        get(Config.BASE_URL + "rest/sendInfo/getMsgInfo", user(), back);
    }

    /** Loads the month's patrol statistics and passes them to the shown page's setData(). */
    public static void getTaskCompleteInfo(String personId, String date, final WebView webView) {
        Map<String, String> p = user();
        // Putting personId again replaces user()'s value; LinkedHashMap keeps the key in its
        // original position.
        p.put("personId", personId);
        p.put("date", date);
        get(Config.BASE_URL + "rest/hwAppEleInspection/getTaskCompleteInfo", p, new OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jo = JSON.parseObject(response);
                    if (jo.getIntValue("code") == 0 && jo.get("data") != null) {
                        // The data is serialized back to JSON and spliced in as a JavaScript
                        // argument, so data {"a":1} becomes javascript:setData({"a":1}). This runs
                        // on the main thread, as the WebView call needs. A nonzero code or missing
                        // data leaves the page unchanged.
                        webView.loadUrl("javascript:setData(" + JSON.toJSONString(jo.get("data")) + ")");
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, and request failures are ignored entirely,
                    // so the page shows nothing new in either case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public static void getTaskFuture(String personId, OnDataBack back) {
        Map<String, String> p = user();
        p.put("pId", personId);
        // The date is today's, taken from the device clock in the device's time zone and formatted
        // as yyyy-MM-dd.
        p.put("date", today());
        get(Config.BASE_URL + "rest/hwAppEleInspection/getHwTaskFuture", p, back);
    }

    public static void getTodayTaskRoute(String personId, String date, OnDataBack back) {
        Map<String, String> p = user();
        p.put("pId", personId);
        p.put("date", date);
        get(Config.BASE_URL + "rest/hwAppEleInspection/getHwTodayTaskRoute", p, back);
    }

    public static void getPersonLocation(int personId, String date, OnDataBack back) {
        Map<String, String> p = user();
        p.put("id", String.valueOf(personId));
        p.put("date", date);
        get(Config.BASE_URL + "rest/personPosition/getPersonLocation", p, back);
    }

    public static void getPersonLocationTime(int personId, String startTime, String endTime, OnDataBack back) {
        Map<String, String> p = user();
        p.put("id", String.valueOf(personId));
        p.put("startTime", startTime);
        p.put("endTime", endTime);
        get(Config.BASE_URL + "rest/personPosition/getPersonLocationTime", p, back);
    }

    /** personIds: comma-separated ids ("" = no person filter). */
    public static void getPersonLocationByDay(String personIds, String startDate, String endDate, OnDataBack back) {
        Map<String, String> p = user();
        // personIds replaces the user's own personId. An empty string is still sent as personId=
        // because only null values are skipped.
        p.put("personId", personIds);
        p.put("startDate", startDate);
        p.put("endDate", endDate);
        get(Config.BASE_URL + "rest/personPosition/getPersonLocationByDay", p, back);
    }

    public static void getTaskPointInfo(String taskIds, String date, String personId, String name, OnDataBack back) {
        Map<String, String> p = user();
        p.put("taskIds", taskIds);
        p.put("date", date);
        p.put("personId", personId);
        p.put("name", name);
        get(Config.BASE_URL + "rest/hwAppEleInspection/getTaskPointInfo", p, back);
    }

    /** Check-in at a task point: playTime is now, saveTime the point's scheduled time. */
    public static void updateTaskPoint(int pointId, String personId, String nowTime, String taskTime, OnDataBack back) {
        Map<String, String> p = user();
        p.put("id", String.valueOf(pointId));
        p.put("personId", personId);
        // Both times are passed through as given, with no formatting here.
        p.put("playTime", nowTime);
        p.put("saveTime", taskTime);
        post(Config.BASE_URL + "rest/hwAppEleInspection/updateTaskPoint", p, back);
    }

    public static void getTodayTaskList(String date, int page, OnDataBack back) {
        get(Config.BASE_URL + "rest/hwAppEleInspection/getTodayTaskList", paged(date, page), back);
    }

    public static void getTodayRouteList(String date, int page, OnDataBack back) {
        get(Config.BASE_URL + "rest/hwAppEleInspection/getTodayRouteList", paged(date, page), back);
    }

    public static void getTodayUnFinishList(String date, int page, OnDataBack back) {
        get(Config.BASE_URL + "rest/hwAppEleInspection/getTodayUnFinishList", paged(date, page), back);
    }

    public static void getEventInfoByDate(int page, String date, OnDataBack back) {
        get(Config.BASE_URL + "rest/appEvent/getEventInfoByDate", paged(date, page), back);
    }

    public static void getAllTaskInfo(int taskId, OnDataBack back) {
        Map<String, String> p = user();
        p.put("taskId", String.valueOf(taskId));
        get(Config.BASE_URL + "rest/hwAppEleInspection/getAllTaskInfo", p, back);
    }

    public static void getEventListXQ(String id, String status, OnDataBack back) {
        Map<String, String> p = user();
        p.put("id", id);
        p.put("status", status);
        get(Config.BASE_URL + "rest/appEvent/getEventListXQ", p, back);
    }

    /** Handling result of an event (status -1 to 1). */
    public static void insertDealWith(String imgUrls, String videoUrl, int eventId, String content, OnDataBack back) {
        Map<String, String> p = user();
        p.put("id", String.valueOf(eventId));
        p.put("dealwithPicture", imgUrls);
        p.put("dealwithVideo", videoUrl);
        p.put("eventResult", content);
        post(Config.BASE_URL + "rest/appEvent/insertDealWith", p, back);
    }

    /** Assigns an event to a person (status 0 to -1); deadline "yyyy-M-d HH:mm:00". */
    public static void updateEventAssigned(int eventId, int personId, String phone, String deadline, String content, OnDataBack back) {
        Map<String, String> p = user();
        p.put("id", String.valueOf(eventId));
        p.put("personId", String.valueOf(personId));
        p.put("phone", phone);
        p.put("handleTimeDeadline", deadline);
        p.put("taskName", content);
        post(Config.BASE_URL + "rest/appEvent/updateEventAssigned", p, back);
    }

    /** Same file server as Api.getInstance(1); replies {fileUrl}. */
    public static void upImg(File file, OnDataBack back) {
        // Api.getInstance(1) also resolves to Config.BASE_URL, so both upload paths reach the same
        // upload endpoint with the same form fields.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("path", "SmartScenicmanas")
                .addFormDataPart("Filedata", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        send(new Request.Builder().url(Config.BASE_URL + "upload").post(body).build(), back);
    }

    /**
     * Shared parameters for paged lists: user fields, then date, page and a page size taken from
     * Constant.LIMITPAGE. For example, page 2 adds page=2 after date.
     */
    private static Map<String, String> paged(String date, int page) {
        Map<String, String> p = user();
        p.put("date", date);
        p.put("page", String.valueOf(page));
        p.put("size", String.valueOf(Constant.LIMITPAGE));
        return p;
    }

    /** vcode and personId of the logged-in user. */
    private static Map<String, String> user() {
        // The LinkedHashMap keeps insertion order, so parameters go out in the order they were
        // put. With no logged-in user the map starts empty and requests carry no vcode or
        // personId.
        Map<String, String> p = new LinkedHashMap<>();
        User user = SmartApplication.getInstance().getUser_2();
        if (user != null) {
            p.put("vcode", user.getVcode());
            p.put("personId", user.getPersonId());
        }
        return p;
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> p = new LinkedHashMap<>();
        // Stopping at i + 1 < kv.length drops an unpaired trailing key; for example, ("a","1","b")
        // yields only a=1.
        for (int i = 0; i + 1 < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    private static String today() {
        // Locale.CHINA fixes the digit and calendar format regardless of device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static void get(String url, Map<String, String> params, OnDataBack back) {
        // The URL is parsed as a whole, and each value is then added with addQueryParameter, which
        // encodes it.
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Skipping null values keeps a literal "null" out of the query when a user field or
            // argument is missing.
            if (e.getValue() != null) b.addQueryParameter(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(b.build()).get().build(), back);
    }

    private static void post(String url, Map<String, String> params, OnDataBack back) {
        FormBody.Builder b = new FormBody.Builder();
        // Form fields follow the same rule as the query string: null values are left out and the
        // others are form-encoded.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) b.add(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(url).post(b.build()).build(), back);
    }

    private static void send(Request request, final OnDataBack back) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the caller gets onFail and then onFinish on the main
                // thread, in that order.
                HANDLER.post(() -> {
                    back.onFail();
                    back.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read here, on OkHttp's thread, because reading does I/O, can happen
                // only once and closes the body. A missing body becomes an empty string.
                final String body = response.body() != null ? response.body().string() : "";
                HANDLER.post(() -> {
                    // The finally block makes onFinish run even if onSuccess or onFail throws; the
                    // exception still propagates on the main thread afterwards.
                    try {
                        if (ok) back.onSuccess(body);
                        else back.onFail();
                    } finally {
                        back.onFinish();
                    }
                });
            }
        });
    }
}
