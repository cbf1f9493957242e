/*
 * Runs as a started, unbound service that tracks the device with the AMap client and uploads each
 * fix. onCreate builds the OkHttp client and a high-accuracy location client with a 10-second
 * interval and address lookup. onStartCommand starts locating once, and onDestroy stops and
 * releases the client. Each successful fix becomes a form POST carrying the logged-in user's vcode
 * and personId, the coordinates, the address and the current time. Failed fixes and failed uploads
 * are only logged.
 */
package com.dravevel.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dravevel.activity.SmartApplication;
import com.dravevel.android.Config;
import com.dravevel.entity.User;
import com.dravevel.util.LogUtils;
import com.dravevel.util.TimeUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Patrol tracking: while started, takes a fix every UPLOAD_INTERVAL ms and posts the logged-in person's position
 * (the points the track screens read back from rest/personPosition/getPersonLocation).
 */
public class LocationService extends Service {

    /** Upload endpoint (not named anywhere in the app: chosen beside the read endpoint). */
    public static final String UPLOAD_URL = Config.BASE_URL + "rest/personPosition/insertPersonLocation";
    /**
     * This is also the location request interval, so there is at most one upload per fix, roughly
     * every 10 s.
     */
    private static final long UPLOAD_INTERVAL = 10000L;

    private AMapLocationClient client;
    private OkHttpClient http;

    @Override
    public void onCreate() {
        super.onCreate();
        http = new OkHttpClient();
        client = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(UPLOAD_INTERVAL);
        // Address lookup is turned on so that location.getAddress() can fill the "address" form
        // field.
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location == null) {
                    return;
                }
                // An error code of 0 marks a valid fix. Any other code is logged with its info,
                // and nothing is sent.
                if (location.getErrorCode() == 0) {
                    upload(location);
                } else {
                    LogUtils.e("LocationService", "定位失败 " + location.getErrorCode() + " " + location.getErrorInfo());
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each startService call arrives here. The check keeps a client that is already running
        // from being started again.
        if (!client.isStarted()) {
            client.startLocation();
        }
        // With START_NOT_STICKY, a service killed by the system is not recreated, so tracking
        // resumes only on the next explicit start.
        return START_NOT_STICKY;
    }

    private void upload(AMapLocation location) {
        SmartApplication app = SmartApplication.getInstance();
        User user = app == null ? null : app.getUser_2();
        // With no application instance or no logged-in user, the fix is dropped rather than queued
        // for later.
        if (user == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("vcode", nz(user.getVcode()))
                .add("personId", nz(user.getPersonId()))
                .add("latitude", String.valueOf(location.getLatitude()))
                .add("longitude", String.valueOf(location.getLongitude()))
                .add("address", nz(location.getAddress()))
                .add("dateTime", TimeUtils.getNowTimeString())
                .build();
        // The POST runs asynchronously on OkHttp's threads. There is no retry, so a point whose
        // upload fails is lost.
        http.newCall(new Request.Builder().url(UPLOAD_URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("LocationService", "upload failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtils.i("location upload " + response.code());
                // The body is never read. Closing the response releases its connection.
                response.close();
            }
        });
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            // The field is cleared after release, so a later onDestroy skips this block.
            client = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
