/*
 * Settings screen that shows the app's name and version and handles logging out. Logout first
 * checks SmartApplication.isFirstLocation. When it is false, a confirmation dialog resets it and
 * stops the location service before continuing; when it is true, logout goes straight on.
 * changeUser then sends the request and, on a zero code, removes the stored login keys and opens
 * LoginActivity. A loading dialog is shown before the request and dismissed in onFinish.
 */
package com.dravevel.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.jpush.TagAliasOperatorHelper;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;

public class SettingActivity extends BaseFragmentActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.appNameTV)
    TextView appNameTV;
    @BindView(R.id.versionTV)
    TextView versionTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {

        headerTitleTV.setText("设置");
        // Reads this app's own package info. The name-not-found case is only logged, leaving both
        // text views as the layout set them.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            String appName = getResources().getString(R.string.app_name);
            // An empty version name shows a failure message, and an empty app name falls back to a
            // fixed title.
            if (!TextUtils.isEmpty(version)) {
                versionTV.setText("V" + version);
            } else {
                versionTV.setText("获取版本号失败");
            }
            if (!TextUtils.isEmpty(appName)) {
                appNameTV.setText(appName);
            } else {
                appNameTV.setText("景区综合管控平台");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.logout})
    public void logout() {
        // A false flag means location upload is running, so the user is asked to confirm turning
        // it off. Declining leaves the user logged in and nothing changes.
        if (!SmartApplication.isFirstLocation) {
            DialogUtil.showDialog(this, "", "确认关闭上传位置?", new DialogUtil.CallBack() {
                @Override
                public void dialogCallBack(boolean isOk) {
                    if (isOk) {
                        // The flag is reset before the service stops, so a later logout skips this
                        // dialog.
                        SmartApplication.isFirstLocation = true;
                        stopService(SmartApplication.getIntent());
                        changeUser();
                    }
                }
            });
        } else {
            changeUser();
        }
    }



    private void changeUser() {
        // The loading dialog shown here is dismissed in onFinish.
        showDiaLog();
        RequestData.changeUser(new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // getIntValue yields 0 when "code" is missing, so a body without a code counts
                    // as success. A body that fails to parse lands in the catch and shows the
                    // failure toast.
                    int code = jsonObject.getIntValue("code");
                    if (code == 0) {
                        ToastUtils.showShortToast("成功退出");
                        if (("魔鬼城".equals("景区管控产品") || "魔鬼城".equals("园博园") || "魔鬼城".equals("邛泸") || "魔鬼城".equals("赛里木")) && !JPushInterface.isPushStopped(getApplicationContext())) {
                            String account = SPUtil.getString("acc");
                            if (EmptyUtils.isNotEmpty(account)) {
                                TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
                                bean.setAction(TagAliasOperatorHelper.ACTION_DELETE);
                                bean.setAlias(account);
                                bean.setAliasAction(true);
                                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, bean);
                            }
                        }

                        // The three stored keys are removed only after a successful response, so a
                        // failed logout keeps them.
                        SPUtil.remove("acc");
                        SPUtil.remove("pd");
                        SPUtil.remove("resourcecode");
                        // finish() after starting the login screen removes settings from the back
                        // stack.
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        ToastUtils.showShortToast("退出失败!!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("退出失败!!");
                }

            }

            @Override
            public void onFail() {
                ToastUtils.showShortToast("退出失败!!");
            }

            @Override
            public void onFinish() {
                dimisDiaLog();
            }
        });
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        // The back icon behaves exactly like the system back key.
        onBackPressed();
    }
}
