/*
 * Shows a person's inspection points for either today or one task, lets them check in at a point
 * when close enough, and toggles a background location-upload service. onCreate starts location
 * updates, whose callback keeps mStartPoint current, then initViews builds the list and getData
 * fills it from RequestData.getTaskPointInfo. A row's check-in button compares mStartPoint with
 * the point's coordinates and calls checkIn, which on success posts a TaskUpEty event and reloads
 * the list. The start/stop button goes through a confirmation dialog and requestPermissions. The
 * shared flag SmartApplication.isFirstLocation decides whether the service is started or stopped
 * and sets the button's label.
 */
package com.dravevel.activity.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.bean.TaskUpEty;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.entity.EleTaskBean;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.services.GaoDeLocation;
import com.dravevel.util.ComUtils;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.TimeUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：今日任务
 */
public class TaskActivity extends BaseFragmentActivity {
    /**
     * Binds each EleTaskBean.DatasBean in mDatas to an item_tasklist row. It is built once in
     * initViews around the same mDatas instance.
     */
    private BaseQuickAdapter<EleTaskBean.DatasBean, BaseViewHolder> mAdapter;

    /**
     * getData clears and refills this list in place rather than replacing it, so the reference the
     * adapter holds stays the one being shown.
     */
    private List<EleTaskBean.DatasBean> mDatas;
    private boolean isFirst = true;
    private String date = "";

    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView mTvTitle;
    @BindView(R.id.task_rv)
    RecyclerView taskRv;
    @BindView(R.id.task_subtn)
    TextView mSuBtnUp;
    @BindView(R.id.va_mator)
    ViewAnimator va;
    @BindView(R.id.searchET)
    EditText searchET;//输入框
    @BindView(R.id.cancelTV)
    TextView cancelTV;

    private int taskId = 0;

    /**
     * Straight-line distance in metres from the current fix to the tapped point. It is overwritten
     * on every check-in tap.
     */
    private float distance;//距离
    /**
     * Null until the first successful location callback. The check-in and route handlers test it
     * before acting on a point.
     */
    private LatLng mStartPoint;//起始点
    private GaoDeLocation gaoDeLocation;//高德定位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task);
        super.onCreate(savedInstanceState);

        // Location updates start here and run until onDestroy calls stop.
        gaoDeLocation = new GaoDeLocation();

        gaoDeLocation.init(this, new GaoDeLocation.OnGetCurrentLocationLisner() {
            @Override
            public void onResult(String adCode, String result, double lat, double lon, String adcode) {
                Log.e("定位成功", result + lat + "--" + lon + adcode);
                LogUtils.e("你的当前位置：" + result + lat + "--" + lon + adcode);
                // Each fix replaces the start point, so distance checks always use the latest
                // position received.
                mStartPoint = new LatLng(lat, lon);//起点
            }

            @Override
            public void onError(String errormsg) {
                // A failed fix leaves mStartPoint as it was: the previous fix, or null if none has
                // arrived.
                LogUtils.e("定位失败");
            }
        });

        // initViews must run before getData. It creates mDatas and mAdapter, which the request
        // callback fills, and it sets taskId and date, which the request sends.
        initViews();
        getData("");
    }

    /***
     * 请求权限
     */
    public void requestPermissions() {
        // Collects only the permissions among the three that are not yet granted, so a user who
        // has granted all of them is not asked again.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(TaskActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(TaskActivity.this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(TaskActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//外界
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // If any permission is missing, the toggle is deferred to onRequestPermissionsResult under
        // request code 1. Otherwise the service is toggled at once.
        if (!permissionList.isEmpty()) {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(TaskActivity.this, permissions, 1);
        } else {
            // The flag is true while the upload service is off. For example, flag true means the
            // service starts, the button turns red with "停止" and the flag becomes false. Flag
            // false reverses each of these steps.
            if (SmartApplication.isFirstLocation) {
                mSuBtnUp.setBackground(getResources().getDrawable(R.drawable.bg_oval_red));
                mSuBtnUp.setText("停止");
                SmartApplication.isFirstLocation = false;
                startService(SmartApplication.getIntent());
            } else {
                mSuBtnUp.setBackground(getResources().getDrawable(R.drawable.bg_oval_main));
                mSuBtnUp.setText("开始");
                SmartApplication.isFirstLocation = true;
                stopService(SmartApplication.getIntent());
            }
        }
    }

    /**
     * 请求结果返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, matching the code passed in requestPermissions.
        switch (requestCode) {
            case 1:
                // An empty result array is what Android delivers when the request is interrupted.
                // That case closes the screen with an error toast.
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        // A single denied permission closes the activity before any toggle
                        // happens.
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(TaskActivity.this, "必须同意所有权限才能使用本程序", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                    }
                    // Performs the same toggle as the all-granted branch of requestPermissions, so
                    // the tap that triggered the request still takes effect once access is given.
                    if (SmartApplication.isFirstLocation) {
                        mSuBtnUp.setBackground(getResources().getDrawable(R.drawable.bg_oval_red));
                        mSuBtnUp.setText("停止");
                        SmartApplication.isFirstLocation = false;
                        startService(SmartApplication.getIntent());
                    } else {
                        mSuBtnUp.setBackground(getResources().getDrawable(R.drawable.bg_oval_main));
                        mSuBtnUp.setText("开始");
                        SmartApplication.isFirstLocation = true;
                        stopService(SmartApplication.getIntent());
                    }
                } else {
                    Toast.makeText(TaskActivity.this, "发生未知错误", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * With taskId 0, taskids is sent empty and date holds today's value. With taskId 12, "12" is
     * sent and date stays "". searchName is the trimmed search text, or "" for a full reload.
     */
    private void getData(String searchName) {
        // The person id of the logged-in user goes with every list request.
        String personId = SmartApplication.getInstance().getUser_2().getPersonId();
        String taskids = "";
        if (taskId != 0) {
            taskids = taskId + "";
        }
        RequestData.getTaskPointInfo(taskids, date, personId, searchName, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                // Old rows are dropped before the response is parsed, so a new search never shows
                // leftovers from the previous one.
                mDatas.clear();
                EleTaskBean bean = JSONObject.parseObject(response, EleTaskBean.class);
                // A non-empty list shows child 0 and the start/stop button. An empty result shows
                // child 1 and hides the button, so a search that matches nothing also hides the
                // service toggle.
                if (bean.getDatas().size() > 0) {
                    mSuBtnUp.setVisibility(View.VISIBLE);
                    va.setDisplayedChild(0);
                    mDatas.addAll(bean.getDatas());
                    mAdapter.notifyDataSetChanged();
                } else {
                    va.setDisplayedChild(1);
                    mSuBtnUp.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail() {
                // A failed request leaves the view in the same state as an empty result: child 1
                // shown and the button hidden.
                if (EmptyUtils.isNotEmpty(va)) {
                    va.setDisplayedChild(1);
                    mSuBtnUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initViews() {
        try {
            // A missing "taskid" extra defaults to 0, which means today's tasks. Only in that mode
            // is date filled in.
            taskId = getIntent().getIntExtra("taskid", 0);
            if (taskId == 0) {
                mTvTitle.setText("今日任务");
                date = ComUtils.getNowYearNoMill();
            } else {
                mTvTitle.setText("执行任务");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The label follows the shared flag, so reopening this screen while the service runs shows
        // a red "停止" button instead of "开始".
        if (SmartApplication.isFirstLocation) {
            mSuBtnUp.setBackground(getResources().getDrawable(R.drawable.bg_oval_main));
            mSuBtnUp.setText("开始");
        } else {
            mSuBtnUp.setBackground(getResources().getDrawable(R.drawable.bg_oval_red));
            mSuBtnUp.setText("停止");
        }

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.e("你点击了");
                    // The text is trimmed, so a field of only spaces sends "" and reloads the full
                    // list.
                    String search = searchET.getText().toString().trim();
                    getData(search);
                    ComUtils.hideWindow(TaskActivity.this);
                    return true;
                }
                return false;
            }
        });

        mDatas = new ArrayList<>();
        taskRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<EleTaskBean.DatasBean, BaseViewHolder>(R.layout.item_tasklist, mDatas) {

            @Override
            protected void convert(BaseViewHolder helper, EleTaskBean.DatasBean item) {
                // Numbering is 1-based: the row at position 0 shows "1".
                helper.setText(R.id.tv_num, "" + (helper.getPosition() + 1));
                helper.setText(R.id.tv_taskRequire, item.getTaskRequire());
                // Statuses 1, 4, 5 and 6 are final states shown in gray with a time: save time for
                // 1 and 6, play time for 4 and 5. Every other status shows the orange "打卡" button.
                if (item.getStatus() == 1) {
                    helper.setBackgroundRes(R.id.tv_num, R.drawable.bg_oval_green);
                    helper.setText(R.id.tv_daka, item.getSaveTime() + "任务已取消");
                    helper.setBackgroundRes(R.id.tv_daka, R.drawable.bg_task_have);
                    helper.setTextColor(R.id.tv_daka, getResources().getColor(R.color.text_gray));
                } else if (item.getStatus() == 4) {
                    helper.setBackgroundRes(R.id.tv_num, R.drawable.bg_oval_green);
                    helper.setText(R.id.tv_daka, item.getPlayTime() + "按期完成");
                    helper.setBackgroundRes(R.id.tv_daka, R.drawable.bg_task_have);
                    helper.setTextColor(R.id.tv_daka, getResources().getColor(R.color.text_gray));
                } else if (item.getStatus() == 5) {
                    helper.setBackgroundRes(R.id.tv_num, R.drawable.bg_oval_green);
                    helper.setText(R.id.tv_daka, item.getPlayTime() + "延迟完成");
                    helper.setBackgroundRes(R.id.tv_daka, R.drawable.bg_task_have);
                    helper.setTextColor(R.id.tv_daka, getResources().getColor(R.color.text_gray));
                } else if (item.getStatus() == 6) {
                    helper.setBackgroundRes(R.id.tv_num, R.drawable.bg_oval_green);
                    helper.setText(R.id.tv_daka, item.getSaveTime() + "过期未完成");
                    helper.setBackgroundRes(R.id.tv_daka, R.drawable.bg_task_have);
                    helper.setTextColor(R.id.tv_daka, getResources().getColor(R.color.text_gray));
                } else {
                    helper.setBackgroundRes(R.id.tv_num, R.drawable.bg_oval_orange);
                    helper.setText(R.id.tv_daka, "打卡");
                    helper.setBackgroundRes(R.id.tv_daka, R.drawable.bg_task_wei);
                    helper.setTextColor(R.id.tv_daka, getResources().getColor(R.color.white));
                }
                helper.setText(R.id.tv_name, item.getName());

                // Listeners are set again on each bind, so a recycled row always acts on the item
                // it currently shows.
                helper.setOnClickListener(R.id.tv_daka, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checking for empty coordinates first keeps Double.parseDouble from being
                        // given a blank value.
                        if (EmptyUtils.isEmpty(item.getLatitude()) || EmptyUtils.isEmpty(item.getLongitude())) {
                            ToastUtils.showLongToast("当前点位为空");
                            return;
                        }
                        if ("魔鬼城".equals("园博园")) {//园博园需要转换
                            Coordinate gao = Utils.TianToGao(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
                            LatLng pointLatLng = new LatLng(gao.getLatitude(), gao.getLongitude());
                            distance = AMapUtils.calculateLineDistance(mStartPoint, pointLatLng);
                            LogUtils.e("两点之间的距离-->" + distance);
                            if (item.getStatus() == 3) {
                                if (mStartPoint == null) {
                                    ToastUtils.showLongToast("定位失败!");
                                } else if (distance < 100) {
                                    checkIn(item.getTaskId(), item.getSaveTime());
                                } else {
                                    ToastUtils.showLongToast("您不在巡检点附近不能打卡!!");
                                }
                            }
                        } else {
                            // The point's coordinates are used as given and compared with the
                            // current fix.
                            LatLng pointLatLng = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
                            distance = AMapUtils.calculateLineDistance(mStartPoint, pointLatLng);
                            LogUtils.e("两点之间的距离-->" + distance);
                            // Only status 3 can check in. A tap on any other status computes the
                            // distance but does nothing else.
                            if (item.getStatus() == 3) {
                                if (mStartPoint == null) {
                                    ToastUtils.showLongToast("定位失败!");
                                } else if (distance < 500) {
                                    checkIn(item.getTaskId(), item.getSaveTime());
                                } else {
                                    ToastUtils.showLongToast("您不在巡检点附近不能打卡!!");
                                }
                            }
                        }

                    }
                });
                helper.setOnClickListener(R.id.tv_route_line, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A route needs a start position, so nothing happens until a location fix
                        // has arrived.
                        if (mStartPoint == null) {
                            ToastUtils.showLongToast("定位失败!");
                            return;
                        }
                        if (EmptyUtils.isNotEmpty(item.getLatitude()) && EmptyUtils.isNotEmpty(item.getLongitude())) {
                            Bundle bundle = new Bundle();
                            double lat = Double.parseDouble(item.getLatitude());
                            double lng = Double.parseDouble(item.getLongitude());
                            if ("魔鬼城".equals("园博园")) {//园博园
                                Coordinate gao = Utils.TianToGao(lat, lng);
                                double[] stopArr = {gao.getLatitude(), gao.getLongitude()};
                                double[] startArr = {mStartPoint.latitude, mStartPoint.longitude};
                                bundle.putDoubleArray("startpoint", startArr);
                                bundle.putDoubleArray("stoppoint", stopArr);//终点
                                ComUtils.hrefActivity(TaskActivity.this, new RouteActivity(), bundle);
                            } else {
                                // Start and end are passed to RouteActivity as [latitude,
                                // longitude] arrays under the keys "startpoint" and "stoppoint".
                                double[] startArr = {mStartPoint.latitude, mStartPoint.longitude};
                                double[] stopArr = {lat, lng};
                                bundle.putDoubleArray("startpoint", startArr);
                                bundle.putDoubleArray("stoppoint", stopArr);//终点
                                ComUtils.hrefActivity(TaskActivity.this, new RouteActivity(), bundle);
                            }
                        } else {
                            ToastUtils.showLongToast("当前点位为空");
                        }
                    }
                });
            }
        };
        taskRv.setAdapter(mAdapter);
    }

    private void checkIn(int pointId, String taskTime) {
        // The progress dialog opens before the request. Every callback below dismisses it.
        showDiaLog();
        String personId = SmartApplication.getInstance().getUser_2().getPersonId();
        // The request sends the point id, the person, the current time and the row's save time.
        RequestData.updateTaskPoint(pointId, personId, TimeUtils.getNowTimeString(), taskTime,
                new RequestData.OnDataBack() {
                    @Override
                    public void onSuccess(String response) {
                        dimisDiaLog();
                        JSONObject object = JSONObject.parseObject(response);
                        // Code 0 means success. The toast shows the server's "data" text, other
                        // screens listening on EventBus are notified, and the list reloads with ""
                        // so the new status appears, which also clears any search filter.
                        if (object.getIntValue("code") == 0) {
                            ToastUtils.showLongToast(object.getString("data"));
                            EventBus.getDefault().post(new TaskUpEty("1"));
                            getData("");
                        } else {
                            // Any other code shows a failure toast and leaves the list as it is.
                            ToastUtils.showLongToast("打卡失败!!");
                        }
                    }

                    @Override
                    public void onFail() {
                        // Dismissing in both onFail and onFinish closes the dialog on whichever
                        // path the request ends.
                        dimisDiaLog();
                    }

                    @Override
                    public void onFinish() {
                        dimisDiaLog();
                    }
                });
    }

    @OnClick({R.id.headerBackIV, R.id.task_subtn, R.id.cancelTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.task_subtn:
                LogUtils.e("定位");
                // Both branches only confirm with the user. The actual start or stop happens in
                // requestPermissions, and cancelling changes nothing.
                if (SmartApplication.isFirstLocation) {
                    DialogUtil.showDialog(TaskActivity.this, "", "即将上传你的位置信息，建议在巡检过程中一直保持开启状态",
                            new DialogUtil.CallBack() {
                                @Override
                                public void dialogCallBack(boolean isOk) {
                                    if (isOk) {
                                        requestPermissions();
                                    }
                                }
                            });
                } else {
                    DialogUtil.showDialog(TaskActivity.this, "", "退出将关闭上传位置。确认退出?",
                            new DialogUtil.CallBack() {
                                @Override
                                public void dialogCallBack(boolean isOk) {
                                    if (isOk) {
                                        requestPermissions();
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the location updates end here. The upload service started from the button keeps
        // running, as SmartApplication's flag records.
        gaoDeLocation.stop();//销毁
    }
}
