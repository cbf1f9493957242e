// Stand-in for the Alibaba speech SDK's log helper L: writes to logcat.
package com.alibaba.idst.nls.internal.utils;

import android.util.Log;

public class L {
    private static final String TAG = "NLS";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
