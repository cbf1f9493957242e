/*
 * Provides dialog helpers: a confirm dialog that reports the user's choice exactly once through
 * CallBack, a dialog that wraps a given view, and a setter that enables and colours a TextView.
 */
package com.dravevel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravevel.activity.SmartApplication;

public class DialogUtil {

    public interface CallBack {
        void dialogCallBack(boolean isOk);
    }

    /**
     * OK/Cancel confirm dialog. The callback gets true for OK and false for Cancel, back or an outside tap (once).
     * A non-Activity context is replaced by the current foreground activity.
     */
    public static void showDialog(Context ctx, String title, String msg, final CallBack cb) {
        Context host = ctx;
        // AlertDialog needs an activity context to show. When ctx is not one, the application's
        // current activity is used if it is set; otherwise ctx is kept as it is.
        if (!(host instanceof Activity) && SmartApplication.getInstance() != null
                && SmartApplication.getInstance().activity != null) {
            host = SmartApplication.getInstance().activity;
        }
        // A one-element array lets the anonymous listeners share a mutable flag. OK sets it before
        // dismissing, so the dismiss listener that runs next does not also report false.
        final boolean[] answered = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered[0] = true;
                        dialog.dismiss();
                        if (cb != null) {
                            cb.dialogCallBack(true);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only dismisses. The false result comes from the dismiss listener,
                        // the same path used for back or an outside tap.
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // This guard stops a second report for one dialog, so the callback fires
                        // once however the dialog was closed.
                        if (!answered[0]) {
                            answered[0] = true;
                            if (cb != null) {
                                cb.dialogCallBack(false);
                            }
                        }
                    }
                });
        builder.create().show();
    }

    /** A dialog holding the given view; the caller shows it. */
    public static AlertDialog createDialog(Context ctx, View content) {
        return new AlertDialog.Builder(ctx).setView(content).create();
    }

    public static void setViewStatus(TextView v, boolean enabled, int color) {
        // Clickable follows enabled, while the colour is applied in both states.
        v.setEnabled(enabled);
        v.setClickable(enabled);
        v.setTextColor(color);
    }
}
