package com.android.daqsoft.videocall.report.common;

/**
 * Module log under one tag.
 */
public class Log {

    private static final String TAG = "videocall";

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
