/*
 * Checks for a newer app build and, when one exists, offers to download it in a dialog.
 * checkUpdate reads the installed version name, sends it through RequestData, and turns the reply
 * into a toast or, when the reply JSON says an update exists, into a call to alertUserDown2. That
 * dialog shows the update text; its confirm button starts AppUpdater on the download path, and the
 * updater callbacks swap the button for a progress bar and close the dialog on finish, error or
 * cancel. The installed version is kept in a static field shared across calls.
 */
package com.dravevel.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.update.AppUpdater;
import com.dravevel.update.UpdateCallback;
import com.dravevel.update.UpdateConfig;
import com.dravevel.view.dialog.BaseDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP版本更新工具类
 * 调用checkUpdate(Activity context)
 */

public class VersionCheck {
    /**
     * Static, so if the package lookup fails the value from an earlier call, or "", is sent
     * instead.
     */
    private static String localVersion = "";


    public static void checkUpdate(final Activity context) {

        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only onSuccess reacts; onFail and onFinish are empty, so a failed request shows nothing
        // to the user.
        RequestData.checkUpdata(localVersion, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // The replies "2" and "3" are reported as a failed check, "0" as up to date;
                    // anything else is parsed as JSON.
                    if (result.equals("3") || result.equals("2")) {
                        ToastUtils.showShortToast("新版本检测失败！");
                    } else {
                        if (result.equals("0")) {
                            ToastUtils.showShortToast("已是最新版本！");
                        } else {
                            JSONObject jnewdata;
                            try {
                                jnewdata = new JSONObject(result);
                                // Only an IsUpdate of "1" opens the dialog; any other value is
                                // treated as already up to date.
                                if (jnewdata.get("IsUpdate").toString()
                                        .equals("1")) {
                                    // A missing AppUpdateInfo or DownPath key throws JSONException
                                    // and ends in the failure toast instead of a dialog.
                                    alertUserDown2(context, "" + jnewdata.get("AppUpdateInfo"), jnewdata.get("DownPath").toString().trim());
                                } else {
                                    ToastUtils.showShortToast("已是最新版本！");

                                }
                            } catch (JSONException e) {
                                ToastUtils.showShortToast("新版本检测失败！");
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    ToastUtils.showShortToast("新版本检测失败！");
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void alertUserDown2(final Activity context, String text, final String url) {
        // The dialog is shown before its views are looked up, and touching outside it does not
        // close it.
        final BaseDialog mUpdateDialog = new BaseDialog(context);
        mUpdateDialog.contentView(R.layout.dialog_update)
                .layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .gravity(Gravity.CENTER)
                .animType(BaseDialog.AnimInType.CENTER)
                .canceledOnTouchOutside(false)
                .show();
        final ProgressBar mUpdateProgressBar = mUpdateDialog.findViewById(R.id.progressBar);
        final TextView mTvQuery = mUpdateDialog.findViewById(R.id.tv_query);
        final TextView tv_content = mUpdateDialog.findViewById(R.id.tv_content);
        tv_content.setText(text);
        final LinearLayout ll_prograss = mUpdateDialog.findViewById(R.id.ll_prograss);
        // Each click builds a fresh UpdateConfig and AppUpdater for the given URL; onStart hides
        // this button, so a download normally starts once.
        mUpdateDialog.findViewById(R.id.tv_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateConfig config = new UpdateConfig();
                config.setUrl(url);
                new AppUpdater(context, config)
                        .setUpdateCallback(new UpdateCallback() {
                            @Override
                            public void onDownloading(boolean isDownloading) {

                            }

                            @Override
                            public void onStart(String url) {
                                // Resets the bar and swaps the confirm button for the progress row
                                // when the download starts.
                                mUpdateProgressBar.setProgress(0);
                                ll_prograss.setVisibility(View.VISIBLE);
                                mTvQuery.setVisibility(View.GONE);
                            }

                            @Override
                            public void onProgress(int progress, int total, boolean isChange) {
                                // The bar is updated only when the updater flags a change, with
                                // its maximum reset to the reported total each time.
                                if (isChange) {
                                    mUpdateProgressBar.setMax(total);
                                    mUpdateProgressBar.setProgress(progress);
                                }
                            }

                            @Override
                            public void onFinish(File file) {
                                // The dialog closes when the download finishes, fails or is
                                // cancelled, so no error is shown from here.
                                mUpdateDialog.dismiss();
                            }

                            @Override
                            public void onError(Exception e) {
                                mUpdateDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                mUpdateDialog.dismiss();
                            }
                        }).start();

            }
        });

    }
}
