/*
 * Screen showing the signed-in person's profile and letting them change their phone number. The
 * profile arrives in the launching intent as a string map under "infoJo" and fills labels bound by
 * ButterKnife. A dialog built at start holds old-phone, new-phone and code fields. Tapping the
 * code button checks the old number, sends a code request from a new thread and runs a one-minute
 * countdown kept in SmartApplication.countDown, so the timer outlives the screen. Confirming sends
 * the change through RequestData.updatePhone and, on code 0, updates this screen and the Me tab.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.fragment.MeFragment;
import com.dravevel.net.RequestData;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetErrorHandle;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

public class UserInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.departmentTV)
    TextView departmentTV;
    @BindView(R.id.dutyTV)
    TextView dutyTV;
    @BindView(R.id.genderTV)
    TextView genderTV;
    @BindView(R.id.phoneTV)
    TextView phoneTV;

    /**
     * Profile values by key (headPortrait, name, department, duty, sex, phone); an empty or
     * missing value leaves that view as the layout defines it.
     */
    private HashMap<String, String> infoJo;

    private EditText oldPhoneET;
    private EditText newPhoneET;
    private EditText codeET;
    /**
     * Shared with the setCodeTV calls from the countdown thread; each new screen replaces it in
     * initDialog.
     */
    private static TextView getCodeTV;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, so anything the base class does in
        // onCreate already finds these views.
        setContentView(R.layout.activity_user_info);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        headerTitleTV.setText("个人信息");
        // The launching intent must carry this map, since every lookup below reads from it.
        infoJo = (HashMap<String, String>) getIntent().getSerializableExtra("infoJo");
        if (!TextUtils.isEmpty(infoJo.get("headPortrait"))) {
            // Picasso fetches the picture in the background and sets it on headIV when it arrives.
            Picasso.get().load(infoJo.get("headPortrait")).into(headIV);
        }
        if (!TextUtils.isEmpty(infoJo.get("name"))) {
            nameTV.setText(infoJo.get("name"));
        }
        if (!TextUtils.isEmpty(infoJo.get("department"))) {
            departmentTV.setText(infoJo.get("department"));
        }
        if (!TextUtils.isEmpty(infoJo.get("duty"))) {
            dutyTV.setText(infoJo.get("duty"));
        } else {
            // With no duty in the map, shows the position of the user saved in SmartApplication,
            // so a user must have been set there.
            dutyTV.setText(SmartApplication.getInstance().getUser_2().getPosition());
        }
        if (!TextUtils.isEmpty(infoJo.get("sex"))) {
            genderTV.setText(infoJo.get("sex"));
        }
        if (!TextUtils.isEmpty(infoJo.get("phone"))) {
            phoneTV.setText(infoJo.get("phone"));
        }
        // The dialog is built once here and only shown later by changePhone.
        initDialog();
    }

    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(UserInfoActivity.this, R.layout.change_phone_layout, null);
        view.findViewById(R.id.closeIV).setOnClickListener(this);
        oldPhoneET = view.findViewById(R.id.oldPhoneET);
        newPhoneET = view.findViewById(R.id.newPhoneET);
        codeET = view.findViewById(R.id.codeET);
        getCodeTV = view.findViewById(R.id.getCodeTV);
        // Run at build time so that a countdown still going from an earlier visit shows its
        // remaining seconds at once.
        setCodeTV();
        getCodeTV.setOnClickListener(this);
        view.findViewById(R.id.okTV).setOnClickListener(this);
        builder.setView(view);
        // Not cancelable, so back and outside taps leave it open; closeIV or a successful change
        // closes it.
        builder.setCancelable(false);
        dialog = builder.create();
    }

    //设置获取验证码TextView状态
    private void setCodeTV() {
        // Posted to the main thread because the countdown thread also calls this; countDown is
        // read when the Runnable runs, not when it is posted.
        UserInfoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != getCodeTV) {
                    // Example: at countDown 42 the label shows the resend text with 42 in blue;
                    // back at 60 it shows the send text in gray.
                    if (SmartApplication.countDown < SmartApplication.TIME_MAX) {// 发送验证码的状态下
                        LogUtils.i("SmartApplication.countDown==" + SmartApplication.countDown);
                        getCodeTV.setText("重新发送" + SmartApplication.countDown + "S");
                        getCodeTV.setTextColor(getResources().getColor(R.color.textBlue));
                    } else {// 还原后的状态
                        LogUtils.i("SmartApplication.countDownx==" + SmartApplication.countDown);
                        getCodeTV.setText("发送验证码");
                        getCodeTV.setTextColor(getResources().getColor(R.color.blackGray));
                    }

                }
            }
        });
    }

    @OnClick(R.id.changePhoneLL)
    public void changePhone() {
        // Skips show() while the activity is finishing, when its window is going away.
        if (dialog != null && !this.isFinishing()) {
            dialog.show();
        }
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Dismissed before finish so the dialog window does not stay attached to a finished
        // activity.
        if (null != dialog) dialog.dismiss();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the label is static so that a running countdown reaches a reopened screen; a closed one lets go of it
        if (getCodeTV != null && getCodeTV.getContext() == this) {
            getCodeTV = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeIV:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.getCodeTV:
                // Acts only while idle (countDown at TIME_MAX) and after the dialog fields exist;
                // taps during a countdown do nothing.
                if (SmartApplication.countDown >= SmartApplication.TIME_MAX && null != oldPhoneET) {
                    String phoneStr = oldPhoneET.getText().toString();
                    String beforePhone = phoneTV.getText().toString();
                    // When the screen shows a number, the typed old number must equal it; with an
                    // empty label any number that passes checkPhone is accepted.
                    if (!TextUtils.isEmpty(beforePhone) && !beforePhone.equals(phoneStr)) {
                        LogUtils.t(this, "请输入正确的原手机号");
                        return;
                    }
                    if (checkPhone(phoneStr)) {
                        // the tap takes the countdown's first step, so a second tap starts no second one
                        SmartApplication.countDown--;
                        // The request and the one-second steps run off the main thread; the label
                        // changes only through setCodeTV, which posts to the main thread.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {


                                SuiNingAsynRequest request = new SuiNingAsynRequest("https://api.example/api/rest/personalInfo/sendIdentifyingCode",
                                        "GET", new NetCallback() {
                                    @Override
                                    public void onResponse(JSONObject data) {
                                        LogUtils.t(UserInfoActivity.this, "发送验证码成功");
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        LogUtils.t(UserInfoActivity.this, "发送失败");
                                    }
                                }, new NetErrorHandle() {
                                    @Override
                                    public void commonHandler(String msg, int type) {
                                        LogUtils.t(UserInfoActivity.this, "发送失败");
                                    }
                                }, null) {
                                    @Override
                                    public ContentValues getRequestValues() {
                                        // values belongs to the request object; the saved user's
                                        // personId and the typed old number are sent with it.
                                        values.put("id", SmartApplication.getInstance().getUser_2().getPersonId());
                                        values.put("phone", phoneStr);
                                        return values;
                                    }
                                };

                                // The loop below does not wait for the reply, so the timer runs
                                // whether sending succeeds or fails.
                                NetModel.getInstance().ascyRequestData(request);

                                // 59 passes with a 1 s sleep each take countDown on from 59 to 0 over
                                // about a minute. An interrupt only skips that pass's sleep.
                                for (int i = 59; i > 0; i--) {
                                    try {
                                        // Shows the value, then steps it down: the label reads 59S
                                        // on the first pass and 1S on the last.
                                        setCodeTV();
                                        SmartApplication.countDown--;
                                        sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Back to idle, so the next tap is accepted and the label returns
                                // to its send text.
                                SmartApplication.countDown = SmartApplication.TIME_MAX;
                                setCodeTV();

                            }
                        };
                        thread.start();

                    } else {
                        LogUtils.t(this, "输入的手机号码格式不正确，请重新输入！");
                    }
                }

                break;
            case R.id.okTV:
                // Checked in order: old number, new number, then a non-empty code; only the first
                // failure is reported.
                final String oldNum = oldPhoneET.getText().toString();
                final String newNum = newPhoneET.getText().toString();
                String code = codeET.getText().toString();
                if (!checkPhone(oldNum)) {
                    LogUtils.t(this, "请输入正确的原手机号");
                } else if (!checkPhone(newNum)) {
                    LogUtils.t(this, "请输入正确的新手机号");
                } else if (TextUtils.isEmpty(code)) {
                    LogUtils.t(this, "请输入验证码");
                } else {
                    RequestData.updatePhone(code, oldNum, newNum, new RequestData.OnDataBack() {
                        @Override
                        public void onSuccess(String response) {
                            LogUtils.e(response);
                            JSONObject obj = JSONObject.parseObject(response);
                            // Code 0 counts as success; any other value shows the reply's message
                            // field instead.
                            int mycode = obj.getIntValue("code");
                            if (mycode == 0) {
                                phoneTV.setText(newNum);
                                MainActivity mainActivity = SmartApplication.getInstance().mainActivity;
                                // The fourth fragment of MainActivity is cast to MeFragment so it
                                // shows the new number too; skipped when no MainActivity is
                                // registered.
                                if (mainActivity != null) {
                                    ((MeFragment) (mainActivity.getFragments().get(3))).setPhone(newNum);
                                }
                                ToastUtils.showShortToast("修改成功");
                                // Fields are cleared so that reopening the dialog starts empty.
                                oldPhoneET.setText("");
                                newPhoneET.setText("");
                                codeET.setText("");
                                if (null != dialog) dialog.cancel();
                            } else {
                                ToastUtils.showShortToast(obj.getString("message"));
                            }
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShortToast("网络异常请检查网络！！");
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }

                break;
        }
    }


    /**
     * Checks only that the string is non-empty, starts with 1 and is exactly 11 characters long;
     * for example, 11 characters starting with 1 pass, while 10 characters or a leading 2 fail.
     */
    private boolean checkPhone(String phoneStr) {
        if (TextUtils.isEmpty(phoneStr)) {
            return false;
        }
        LogUtils.e("-->" + phoneStr.substring(0, 1) + phoneStr.length());
        if (phoneStr.substring(0, 1).equals("1") && phoneStr.length() == 11) {
            return true;
        } else {
            return false;
        }
    }

}
