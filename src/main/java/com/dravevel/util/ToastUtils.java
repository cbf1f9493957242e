/*
 * Both public methods use the context held by Utils and forward to show, which LogUtils.t also
 * calls. show builds the toast job once, then either runs it in place or posts it through a
 * Handler shared by all calls.
 */
package com.dravevel.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts with the application context, always shown on the main looper (network callbacks call these off it).
 */
public class ToastUtils {

    private static Handler handler;

    public static void showShortToast(CharSequence msg) {
        show(Utils.getContext(), msg, false);
    }

    public static void showLongToast(CharSequence msg) {
        show(Utils.getContext(), msg, true);
    }

    static void show(Context context, final CharSequence msg, final boolean longTime) {
        // The application context keeps a posted toast from holding on to an activity; the given
        // context is used only when it has no application context.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            // The class lock ensures that concurrent first calls from background threads create
            // just one Handler.
            synchronized (ToastUtils.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
            handler.post(r);
        }
    }
}
