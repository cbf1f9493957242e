/*
 * Runs the login screen: it checks that both fields are filled, sends the account and password
 * through RequestData.login, and on a valid reply stores the user, fills the shared role map and
 * opens MainActivity. The server reply counts as a success only when its code is 0 and its data
 * object carries both a non-empty vcode and a non-empty personId; any other reply ends in a toast
 * and leaves the screen open. Storage permissions, location permissions and phone-state permission
 * are requested when the screen is created, independently of the login flow. Pressing back exits
 * the whole app through SmartApplication instead of closing just this screen.
 */
package com.dravevel.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.daqsoft.videocall.report.common.SpFile;
import com.dravevel.activity.rxprimiss.RxPermissions;
import com.dravevel.android.Config;
import com.dravevel.common.AESEncryptUtils;
import com.dravevel.entity.RolePermission;
import com.dravevel.entity.User;
import com.dravevel.http.Api;
import com.dravevel.jpush.TagAliasOperatorHelper;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.userNameET)
    EditText userNameET;
    @BindView(R.id.passwordET)
    EditText passwordET;
    @BindView(R.id.loginRL)
    RelativeLayout loginRL;
    @BindView(R.id.containerLL)
    LinearLayout containerLL;


    /**
     * The content view is set before super.onCreate, and the bound views such as tvAppName are
     * read right after it with no binding call in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        if (Config.VERSIONAPPID.equals("98277")) {
            tvAppName.setVisibility(View.GONE);
        }
        fullScreen(this);
        loginRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at click time, so the values sent are whatever is typed
                // when the button is pressed; check shows a message and stops here if either one
                // is empty.
                String account = userNameET.getText().toString();
                String password = passwordET.getText().toString();
                if (check(account, password)) {
                    if ("魔鬼城".equals("园博园")) {
                        try {
                            String encryptedPassword = AESEncryptUtils.Encrypt(password);
                            login("https://api.example/api/rest/app/loginYBY", account, encryptedPassword, password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The typed password is passed twice: once as the value sent in the
                        // request and once as the plain value kept in preferences after a
                        // successful login.
                        login("https://api.example/api/rest/app/login", account, password, password);
                    }
                }
            }
        });
        // Runs after the click listener is set, and its result does not gate logging in.
        initPermissions();
    }

    /**
     * Requests five permissions in one call; the subscription is registered with the base class
     * through addDisposable, and the result is delivered on the main thread.
     */
    private void initPermissions() {
        //定位监听授权
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION//读取设备硬件信息的权限
                , Manifest.permission.READ_PHONE_STATE
        ).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // A false result only shows a message; the screen stays usable and login
                        // is still possible.
                        if (!granted) {
                            LogUtils.t(LoginActivity.this, "你取消了定位权限!");
                        }
                    }
                });
    }

    /**
     * Encrypts the password with AESEncryptUtils and sends it through
     * Api.getInstance(2).loginWithKey on the io scheduler.
     */
    public void loginWithAes(String account, String password) {
        try {
            String encryptedPassword = AESEncryptUtils.Encrypt(password);
            Api.getInstance(2).loginWithKey(account, encryptedPassword)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            addDisposable(disposable);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } catch (Exception e) {
            // If encryption throws, the exception is only printed and no request is made.
            e.printStackTrace();
        }
    }

    /**
     * url chooses the endpoint, password is what the request sends and plainPassword is what gets
     * stored on success. All result handling runs in the OnDataBack callbacks.
     */
    public void login(String url, final String account, final String password, final String plainPassword) {
        // The progress dialog opened here is closed in onFinish.
        showDiaLog();
        RequestData.login(url, account, password, new RequestData.OnDataBack() {

            @Override
            public void onSuccess(String response) {
                LogUtils.e(response);
                try {
                    // innerData is only read inside the code-0 branch, so a failed reply without a
                    // data object still reaches the server-message toast; a reply that is not JSON
                    // lands in the catch.
                    JSONObject data = JSONObject.parseObject(response);
                    JSONObject innerData = data.getJSONObject("data");
                    if (data.getIntValue("code") == 0) {
                        // Example: data {"vcode":"v1","personId":""} fails this test and falls to
                        // the else branch, which reports the missing personId.
                        if (EmptyUtils.isNotEmpty(innerData.getString("vcode"))
                                && EmptyUtils.isNotEmpty(innerData.getString("personId"))) {
                            User user = JSON.parseObject(data.getString("data"), User.class);
                            LogUtils.e("---------------------->"+user.getVcode());
                            // The old VOCODES entry is removed before the new vcode is written.
                            SPUtil.remove("VOCODES");
                            SPUtil.putString("acc", account);
                            // Only the plain password is kept, and it goes through putSecret,
                            // while the account and vcode are written with putString.
                            SPUtil.putSecret("pd", plainPassword);
                            SPUtil.putString("VOCODES", user.getVcode());
                            LogUtils.i("User === " + user);
                            // The application user is cleared first and then replaced by the newly
                            // parsed one.
                            SmartApplication.getInstance().setUser(null);
                            SmartApplication.getInstance().setUser(user);
                            // The id, name and job are also copied into SpFile, a second store
                            // separate from SPUtil.
                            SpFile.putString("id", user.getId());
                            SpFile.putString("name", user.getName());
                            SpFile.putString("job", user.getJob());
                            // Merges into the application's shared role map: each key under
                            // rolePermission is parsed as a RolePermission list and replaces any
                            // list already stored under that key, while keys absent from this
                            // reply stay in the map. A missing rolePermission object throws here
                            // and ends in the parse-error toast, after the user and preferences
                            // above have already been written.
                            Map<String, List<RolePermission>> map = SmartApplication.getInstance().getRoleMap();
                            JSONObject rolePermissions = data.getJSONObject("data").getJSONObject("rolePermission");
                            for (Map.Entry entry : rolePermissions.entrySet()) {
                                String key = entry.getKey().toString();
                                List<RolePermission> permissionList = JSON.parseArray(rolePermissions.getString(key), RolePermission.class);
                                map.put(key, permissionList);
                            }
                            if (("魔鬼城".equals("景区管控产品")
                                    || "魔鬼城".equals("园博园")
                                    || "魔鬼城".equals("邛泸")
                                    || "魔鬼城".equals("赛里木")) && !JPushInterface.isPushStopped(getApplicationContext())) {
                                // Registers the login account as this device's JPush alias by
                                // passing an ACTION_SET bean to TagAliasOperatorHelper with
                                // sequence 0.
                                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                                tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);
                                tagAliasBean.setAlias(account);
                                tagAliasBean.setAliasAction(true);
                                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
                            }
                            // MainActivity is started, the service behind
                            // SmartApplication.getIntent() is stopped if that intent exists, and
                            // this screen finishes so back from the main screen does not return
                            // here.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            if (EmptyUtils.isNotEmpty(SmartApplication.getIntent())) {
                                stopService(SmartApplication.getIntent());
                            }
                            finish();
                        } else {
                            // vcode is checked first, so when both fields are empty only the vcode
                            // message appears.
                            if (EmptyUtils.isEmpty(innerData.getString("vcode"))) {
                                ToastUtils.showShortToast("登录失败,景区vcode为空,请到后台设置!");
                            } else if (EmptyUtils.isEmpty(innerData.getString("personId"))) {
                                ToastUtils.showShortToast("登录失败,人员personId为空,请到后台设置!");
                            }
                        }
                    } else {
                        // A non-zero code shows the server's own message text.
                        ToastUtils.showShortToast(data.getString("message"));
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the reply, including from a null data
                    // object in the success branch, ends here with one generic parse-error toast.
                    ToastUtils.showShortToast("登录失败,解析错误!");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                // Transport failure gives a fixed toast; no reply text is shown.
                ToastUtils.showShortToast("请求失败!");
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened by showDiaLog at the start of login.
                dimisDiaLog();
            }
        });
    }

    /**
     * 登录前预校验
     *
     * @param account 账号
     *                @param password 密码
     * @return true 通过 false 失败
     */
    private boolean check(String account, String password) {
        // Example: account "" and password "x" shows the username prompt and returns false; the
        // password is not checked until the account is non-empty.
        boolean valid = false;
        if (TextUtils.isEmpty(account)) {
            LogUtils.t(this, "请输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            LogUtils.t(this, "请输入密码");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key release is consumed here and never reaches super, so it exits the whole app
        // instead of closing this screen; every other key event goes to the default dispatch.
        boolean flag = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            SmartApplication.getInstance().exit();
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }
}
