package com.dravevel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences file. getString gives "" for a missing key.
 */
public class SPUtil {

    private static final String FILE = "smart_scenic_sp";

    private static SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
