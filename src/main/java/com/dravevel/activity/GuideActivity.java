/*
 * Routes app start-up: with a stored account and password it logs in again in the background, and
 * otherwise it opens LoginActivity. login sends the credentials through RequestData.login. A code
 * of 0 with both vcode and personId present counts as success. On success it stores the
 * credentials, sets the current user, fills the shared role map, may register a push alias, opens
 * MainActivity and finishes. A failed request, bad credentials or a parse exception all open
 * LoginActivity and finish this screen.
 */
package com.dravevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.common.AESEncryptUtils;
import com.dravevel.entity.RolePermission;
import com.dravevel.entity.User;
import com.dravevel.jpush.TagAliasOperatorHelper;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.SPUtil;

import java.util.List;
import java.util.Map;

public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        try {
            String account = SPUtil.getString("acc");
            String password = SPUtil.getSecret("pd");
            // Either value being empty counts as never having logged in.
            if (TextUtils.isEmpty(account)||TextUtils.isEmpty(password)) {//是否登陆过
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                finish();
            } else {
                // build-variant check: current product name against the variant name
                if ("魔鬼城".equals("园博园")) {
                    try {
                        String encryptedPassword = AESEncryptUtils.Encrypt(password);
                        // The encrypted value is sent, while the raw password is passed separately
                        // so that is what gets stored again.
                        login("https://app-server.example/api/rest/app/loginYBY", account, encryptedPassword, password);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    login("https://app-server.example/api/rest/app/login", account, password, password);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * password is what the server receives and plainPassword is what gets saved, so the next start
     * can send or encrypt it the same way again.
     */
    public void login(String url, final String account, final String password, final String plainPassword) {
        RequestData.login(url, account, password, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = JSONObject.parseObject(response);
                    JSONObject userObj = json.getJSONObject("data");
                    // getIntValue gives 0 when code is absent; a null data object then throws on
                    // the next line and lands in the catch, which opens LoginActivity.
                    int code = json.getIntValue("code");
                    if (code == 0) {//0表示密码和账号正确
                        if (EmptyUtils.isNotEmpty(userObj.getString("vcode")) && EmptyUtils.isNotEmpty(userObj.getString("personId"))) {// 登录成功就缓存账号，密码
                            User user = JSON.parseObject(json.getString("data"), User.class);
                            // Credentials are cached only after the server accepted them, so
                            // rejected ones are not written here.
                            SPUtil.putString("acc", account);
                            SPUtil.putSecret("pd", plainPassword);
                            SmartApplication.getInstance().setUser(user);
                            // The role map is shared application state; each key of rolePermission
                            // replaces that role's entry, and roles missing from this response
                            // stay. For {"admin":[two items]} the map gets admin paired with a
                            // two-element RolePermission list.
                            Map<String, List<RolePermission>> map = SmartApplication.getInstance().getRoleMap();
                            JSONObject rolePermissions = json.getJSONObject("data").getJSONObject("rolePermission");
                            for (Map.Entry<String, Object> entry : rolePermissions.entrySet()) {
                                String roleName = entry.getKey().toString();
                                List<RolePermission> rps = JSON.parseArray(rolePermissions.getString(roleName), RolePermission.class);
                                map.put(roleName, rps);
                            }
                            // The push alias is set to the account only for the listed product
                            // names and only while push is not stopped, with sequence 0 passed to
                            // the helper.
                            if ("魔鬼城".equals("景区管控产品") || "魔鬼城".equals("园博园") || "魔鬼城".equals("邛泸") || "魔鬼城".equals("赛里木"))
                                if (!JPushInterface.isPushStopped(getApplicationContext())) {
                                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                                    tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);
                                    tagAliasBean.setAlias(account);
                                    tagAliasBean.setAliasAction(true);
                                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);

                                }
                            // After MainActivity starts, the service whose intent SmartApplication
                            // holds is stopped if that intent is present.
                            startActivity(new Intent(GuideActivity.this, MainActivity.class));
                            if (EmptyUtils.isNotEmpty(SmartApplication.getIntent())) {
                            stopService(SmartApplication.getIntent());
                            }
                            finish();
                        } else {
                            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                            finish();
                        }
                    } else {
                        startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
