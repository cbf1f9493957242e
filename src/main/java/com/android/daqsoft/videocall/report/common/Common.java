package com.android.daqsoft.videocall.report.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.daqsoft.videocall.openvcall.AGApplication;

/**
 * Small helpers of the video-call module.
 */
public class Common {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** True when the text holds something other than blanks or the literal "null". */
    public static boolean isNotNull(String s) {
        return s != null && s.trim().length() > 0 && !"null".equalsIgnoreCase(s.trim());
    }

    /** Toast from any thread. */
    public static void showToast(final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AGApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
