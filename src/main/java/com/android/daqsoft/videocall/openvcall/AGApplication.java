package com.android.daqsoft.videocall.openvcall;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

/**
 * Application of the video-call module: keeps the context the module's helpers (SpFile, Common)
 * use, and starts xUtils for the meeting requests (report.http.RequestData).
 */
public class AGApplication extends Application {

    private static AGApplication sInstance;

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        x.Ext.init(this);
    }
}
