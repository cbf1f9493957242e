/*
 * Shows the signed-in user's profile page. initView picks the task row's icon and label from the
 * user type, asks the server for personal info, and shows or hides the task row by role
 * permission. The network reply replaces infoJo and fills the name, department, duty and head
 * image on the UI thread. Click handlers open the sign-in, task or track, duty, user info and
 * setting pages; the user info page receives infoJo, to which setPhone can add a phone number.
 * jumpToTask reads userType, so it relies on initView having run first.
 */
package com.dravevel.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.DutyActivity;
import com.dravevel.activity.SettingActivity;
import com.dravevel.activity.SigninActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.UserInfoActivity;
import com.dravevel.activity.mine.HistoryActivity;
import com.dravevel.activity.mine.TaskActivity;
import com.dravevel.entity.RolePermission;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;

import java.util.List;
import java.util.Map;

/**
 * <p>个人信息</p>
 */

public class MeFragment extends BaseV4Fragment {

    /**
     * The views below are filled in by MeFragment_ViewBinding from the ids in their annotations
     * and set back to null on unbind.
     */
    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.departmentTV)
    TextView departmentTV;
    @BindView(R.id.typeTV)
    TextView typeTV;
    //任务
    @BindView(R.id.me_tv_task)
    TextView mTvTask;
    @BindView(R.id.me_img_task)
    ImageView mImgTask;
    @BindView(R.id.ll_task)
    LinearLayout mLL_task;

    /**
     * Starts as an empty object in initView and is replaced by the reply's data object; it is sent
     * to the user info page and written by setPhone.
     */
    private JSONObject infoJo;
    /**
     * Set in initView; jumpToTask branches on it the same way initView does.
     */
    private String userType;
    /**
     * Only ever set to true, in initMenu, and never reset, so once a match is found the task row
     * stays visible on later initMenu calls on this instance.
     */
    private boolean isDzxg = false;

    /**
     * Inflated without a parent, so the root element's layout_ attributes are not applied at this
     * point.
     */
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.me_fragment_layout, null);
    }

    @Override
    public void initView(View view) {
        //根据user类型显示不同的任务
        userType = SmartApplication.getInstance().getUser_2().getAppUserType();
        // A user whose type equals Consts.GuidType gets the inspection-track icon and label; every
        // other type gets today's tasks.
        if (userType.equals(Consts.GuidType)) {
            mImgTask.setImageResource(R.mipmap.icon_task_ji);
            mTvTask.setText("巡检轨迹");
        } else {
            mImgTask.setImageResource(R.drawable.task);
            mTvTask.setText("今日任务");
        }

        headerTitleTV.setText("我的");
        headerBackIV.setVisibility(View.INVISIBLE);
        infoJo = new JSONObject();
        // The request is asynchronous, so initMenu runs without waiting for it and the profile
        // labels change only when the reply arrives.
        getData();

        initMenu();
    }

    private void initMenu() {
        Map<String, List<RolePermission>> roleMap = SmartApplication.getInstance().getRoleMap();
        // Without a "top" entry the flag stays false and the task row is hidden.
        if (roleMap.containsKey("top")) {
            List<RolePermission> topRolePermission = roleMap.get("top");
            for (int i = 0; i < topRolePermission.size(); i++) {
                RolePermission rp = topRolePermission.get(i);
                // A substring match: any code containing dzxg anywhere turns the flag on, and the
                // loop keeps scanning after a match.
                if (rp.getCode().contains("dzxg")) {
                    isDzxg = true;
                }
            }
        }
        if (isDzxg) {
            mLL_task.setVisibility(View.VISIBLE);
        } else {
            mLL_task.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // GET request for personal info; the anonymous subclass below supplies personId as its
        // parameter.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://api.example/api/rest/personalInfo/getPersonalInfo", "GET", new NetCallback() {
            @Override
            public void onResponse(JSONObject data) {
                // infoJo is replaced before the activity check, so it is updated even when the
                // page has already closed.
                infoJo = data.getJSONObject("data");
                LogUtils.i(infoJo.toJSONString());
                // Values are read here, outside the Runnable, and captured as finals for it.
                final String headPortrait = infoJo.getString("headPortrait");
                final String department = infoJo.getString("department");
                final String duty = infoJo.getString("duty");
                final String name = infoJo.getString("name");

                // the reply may come after the page has closed
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Views may only be touched on the UI thread, so the updates are posted there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty or missing department, name or head image leaves that view
                        // unchanged; an empty duty instead falls back to the position stored on
                        // the cached user.
                        if (!TextUtils.isEmpty(department)) {
                            departmentTV.setText(department);
                        }
                        if (!TextUtils.isEmpty(duty)) {
                            typeTV.setText(duty);
                        } else {
                            typeTV.setText(SmartApplication.getInstance().getUser_2().getPosition());
                        }

                        if (!TextUtils.isEmpty(name)) {
                            nameTV.setText(name);
                        }

                        if (!TextUtils.isEmpty(headPortrait)) {
                            // Loads the URL into headIV as a circle, passing the mipmap resource
                            // along with it.
                            ImgUtils.showImageViewToCircle(getActivity(), R.mipmap.user_signin_list_image_head_default_120, headPortrait, headIV);
                        }
                    }
                });
            }
        }, getActivity()) {
            @Override
            public ContentValues getRequestValues() {
                // personId is read from the cached user when the request builds its values.
                values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
                return values;
            }
        });
    }

    /**
     * 跳转到签到列表
     */
    @OnClick(R.id.signinLL)
    public void jumpToSignin() {
        startActivity(new Intent(getActivity(), SigninActivity.class));
    }

    /**
     * 个人任务
     */
    @OnClick(R.id.ll_task)
    public void jumpToTask() {
        //不同人，跳转到不同的页面
        if (userType.equals(Consts.GuidType)) {
            // The page for the GuidType user takes no extras.
            startActivity(new Intent(getActivity(), HistoryActivity.class));
        } else {
            Bundle bundle = new Bundle();
            //只跳转到当天
            bundle.putString("taskdate", ComUtils.getNowYearNoMill());
            ComUtils.hrefActivity(getActivity(), new TaskActivity(), bundle);
        }
    }

    /**
     * 值班表
     */
    @OnClick(R.id.dutyLL)
    public void jumpToDuty() {
        startActivity(new Intent(getActivity(), DutyActivity.class));
    }

    /**
     * 设置电话号码
     */
    public void setPhone(String phone) {
        // Writes into whichever object infoJo holds now; if the reply arrives later it replaces
        // infoJo, and the phone set here is lost unless the reply carries its own.
        infoJo.put("phone", phone);
    }

    /**
     * 跳转到个人信息页面
     */
    @OnClick(R.id.userInfoLL)
    public void jumpToUserInfo() {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        // Passes the current infoJo: before the reply it is the empty object from initView,
        // afterwards the reply's data plus any phone from setPhone.
        intent.putExtra("infoJo", infoJo);
        startActivity(intent);
    }

    /**
     * 跳转到设置页面
     */
    @OnClick(R.id.settingLL)
    public void jumpToSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

}
