/*
 * Keeps at most one loading dialog in a static field: showing first cancels any earlier one, then
 * builds a rounded dark box with a spinner and label and shows it on the given activity.
 * cancelDialogForLoading is the matching close and may be called any number of times.
 */
package com.dravevel.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One static "加载中" spinner dialog.
 */
public class LoadingDialog {

    private static Dialog mLoadingDialog;

    public static void showDialogForLoading(Activity context) {
        // Cancelling first keeps a repeated call from leaving an earlier dialog on screen with
        // nothing referencing it.
        cancelDialogForLoading();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * dp);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText("加载中...");
        tv.setTextColor(Color.WHITE);
        tv.setPadding(0, (int) (10 * dp), 0, 0);
        box.addView(tv);

        mLoadingDialog = new Dialog(context);
        mLoadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mLoadingDialog.setContentView(box);
        // Back cancels the dialog, but taps around it do not.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        if (mLoadingDialog.getWindow() != null) {
            // Transparent window background so only the rounded box shows.
            mLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // On a finishing activity the dialog is built and stored but never shown; the next cancel
        // still clears it.
        if (!context.isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
            }
            // Cleared even when the dialog never showed, so the next show starts fresh.
            mLoadingDialog = null;
        }
    }
}
