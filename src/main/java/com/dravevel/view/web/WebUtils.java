/*
 * Configures a ProgressWebView for script-driven pages and fetches statistics from the server,
 * then injects each result by calling the page's setData function. Both fetch methods build a GET
 * URL from the current user's vcode and their own filters, then share pushInto. pushInto runs the
 * request on OkHttp's background thread and posts the script load back to the main thread.
 */
package com.dravevel.view.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.SmartApplication;
import com.dravevel.android.Config;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Setup of the statistics web views, and the requests whose results are pushed into those pages
 * with javascript:setData(json).
 */
public class WebUtils {

    public static void setWebInfo(ProgressWebView webView, String url) {
        WebSettings settings = webView.getSettings();
        // The pushed javascript: URLs call setData in the page, which needs JavaScript enabled.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
    }

    public static class DataInfo {

        /**
         * One client and one main-thread handler, shared by all requests.
         */
        private static final OkHttpClient CLIENT = new OkHttpClient();
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        /** Event statistics of one day (yyyy-MM-dd) for the event chart page. */
        public static void getEventCount(String date, ProgressWebView webView) {
            // HttpUrl.get throws if BASE_URL plus the path is not a valid http or https URL; the
            // builder percent-encodes the query values.
            HttpUrl url = HttpUrl.get(Config.BASE_URL + "rest/hwAppEleInspection/getEventCount").newBuilder()
                    .addQueryParameter("vcode", SmartApplication.getInstance().getUser_2().getVcode())
                    .addQueryParameter("date", date)
                    .build();
            pushInto(url, webView);
        }

        /** Patrol task completion statistics (personId "" = everybody) for the statistics page. */
        public static void getTaskCompleteInfo(String personId, String date, ProgressWebView webView) {
            HttpUrl url = HttpUrl.get(Config.BASE_URL + "rest/hwAppEleInspection/getTaskCompleteInfo").newBuilder()
                    .addQueryParameter("vcode", SmartApplication.getInstance().getUser_2().getVcode())
                    .addQueryParameter("personId", personId)
                    .addQueryParameter("date", date)
                    .build();
            pushInto(url, webView);
        }

        /** GETs the url and hands the response's "data" (or the whole reply) to the page. */
        private static void pushInto(HttpUrl url, final ProgressWebView webView) {
            CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the status check. Non-success statuses and transport
                    // failures push nothing, so the page keeps whatever data it had.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        return;
                    }
                    JSONObject json = JSON.parseObject(body);
                    // Example: a reply {"code":0,"data":[1,2]} becomes javascript:setData([1,2]);
                    // a reply without a data key is passed whole.
                    Object data = json.containsKey("data") ? json.get("data") : json;
                    final String js = "javascript:setData(" + JSON.toJSONString(data) + ")";
                    // WebView calls must run on the main thread, while OkHttp delivers this
                    // callback on a background thread.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(js);
                        }
                    });
                }
            });
        }
    }
}
