package com.android.daqsoft.videocall.report.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.daqsoft.videocall.openvcall.AGApplication;

/**
 * The module's own preferences: the logged-in user's id, name and job used when joining a meeting.
 */
public class SpFile {

    private static final String NAME = "videocall";

    private static SharedPreferences sp() {
        return AGApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }
}
