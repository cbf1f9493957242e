/*
 * Thin wrappers over android.util.Log that use a fixed app tag unless one is given, plus a toast
 * shortcut that goes through ToastUtils.
 */
package com.dravevel.util;

import android.content.Context;
import android.util.Log;

public class LogUtils {

    private static final String TAG = "SmartScenic";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Short toast; safe from any thread. */
    public static void t(Context context, String msg) {
        ToastUtils.show(context, msg, false);
    }
}
