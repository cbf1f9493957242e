/*
 * Runs a patrol screen with a two-tab map area (planned route and own route), a web page
 * summarising task completion, and an expandable list of upcoming patrol tasks. As the view side
 * of EleContact, initView asks the presenter for the plan trajectory, builds the tabs, loads the
 * web summary and requests the task list, and the presenter later calls back into addPlanMarker,
 * setTaskFuture, setMeTrajectory and the visibility methods. A location listener keeps the latest
 * latitude, longitude and address as strings and exposes them through getLat, getLnt and
 * getAdress; the collect action passes them on. Picking a date in the header reloads the tasks and
 * the plan trajectory for that day.
 */
package com.dravevel.activity.ele;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.daqsoft.videocall.report.common.ShowDialog;
import com.android.daqsoft.videocall.report.entity.Meeting;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.bean.ElePlanEty;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.activity.ele.contact.EleContact;
import com.dravevel.activity.ele.fragment.EleMeMapFragment;
import com.dravevel.activity.ele.fragment.ElePlanMapFragment;
import com.dravevel.activity.ele.pre.ElePre;
import com.dravevel.adapter.expandrecycleview.ExpandAdapter;
import com.dravevel.adapter.expandrecycleview.Leve0Item;
import com.dravevel.adapter.expandrecycleview.Leve1Item;
import com.dravevel.base.BaseActivity;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.entity.EleTaskFuture;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;
import com.dravevel.view.web.MyWebViewClient;
import com.dravevel.view.web.ProgressWebView;
import com.dravevel.view.web.WebUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ElectronicPatrolActivity extends BaseActivity<EleContact.presenter> implements EleContact.view, AMapLocationListener {


    @BindView(R.id.ele_tl_1)
    SegmentTabLayout mSegTabLayout;
    @BindView(R.id.webView_ele_an)
    ProgressWebView webViewEleAn;
    @BindView(R.id.ac_electron_an_rv)
    RecyclerView mRv;
    @BindView(R.id.ll_bottom)
    LinearLayout mll_bottom;
    @BindView(R.id.ll_ele_top)
    LinearLayout mll_top;
    @BindView(R.id.scroll_ele_an)
    ScrollView scrollView;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    private ElePlanMapFragment elePlanMapFragment;
    private EleMeMapFragment eleMeMapFragment;
    /**
     * Index 0 maps to elePlanMapFragment and index 1 to eleMeMapFragment because addFragment adds
     * them in that order, so reordering the titles means reordering the adds too.
     */
    private String[] mTitles = {"计划轨迹", "我的轨迹"};
    private ArrayList<Fragment> fragments;
    @BindView(R.id.tv_onepolice)
    TextView mTvOnePolice;
    @BindView(R.id.tv_ele_event_toptime)
    TextView mTvDate;

    @BindView(R.id.ele_va)
    ViewAnimator mEleVa;

    /**
     * Picked date built from the picker's year, month and day strings joined with dashes; empty
     * until the user picks a date.
     */
    private String eventDateTop = "";
    /**
     * These three ints hold the date the picker reopens on; initView seeds them with today and
     * adds one to the month because Calendar months start at zero, so March comes back as 2 and is
     * stored as 3.
     */
    private int eventYearTop ;                   // 年
    private int eventMonthTop ;                  // 月
    private int eventDayTop ;                    //日
    /**
     * Last good fix from onLocationChanged, kept as strings; all three stay empty until the first
     * successful fix, so anything reading them earlier gets an empty string.
     */
    private String latitude = "";
    private String longitude = "";
    private String adress = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_patrol;
    }

    @Override
    public void initView() {
        Calendar calendar = Calendar.getInstance();//获得当前系统时间
        eventYearTop = calendar.get(Calendar.YEAR);
        eventMonthTop = calendar.get(Calendar.MONTH) + 1;
        eventDayTop = calendar.get(Calendar.DAY_OF_MONTH);
        mTvDate.setText("查询历史日期");
        if ("景区A".equals("景区B")) {
            mTvOnePolice.setVisibility(View.VISIBLE);
        } else {
            mTvOnePolice.setVisibility(View.GONE);
        }
        // Starts continuous location updates; the client is stopped and released in onDestroy.
        getLocation();
        // The list's layout manager refuses vertical scrolling, so the RecyclerView itself never
        // scrolls vertically.
        mRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //重写该方法返回false
                return false;
            }
        });
        headerTitleTV.setText("电子巡更");
        //计划轨迹
        presenter.getPlanTrajectory(ComUtils.getNowYearNoMill());
        // Creates both map fragments; addPlanMarker, centerPlanMap, centerMeMap, setMeTrajectory
        // and clearMap all use the fields it assigns.
        initTopTag();
        //任务完成情况
        getTaskCompleteInfo();
        //巡逻计划
        presenter.getTaskFuture("1", "");
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public EleContact.presenter initPresenter() {
        return new ElePre(this);
    }

    /**
     * 初始化Table Tag
     */
    @Override
    public void initTopTag() {
        mSegTabLayout.setTabData(mTitles);
        fragments = new ArrayList<>();
        addFragment();
        // Shows the plan-trajectory fragment first.
        switchFragment(0);
        mSegTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions other than 0 and 1 are ignored, leaving the current fragment on
                // screen.
                switch (position) {
                    case 0:
                        switchFragment(0);
                        break;
                    case 1:
                        switchFragment(1);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    //画计划轨迹
    @Override
    public void addPlanMarker(ElePlanEty bean) {
        elePlanMapFragment.addMarkersToMap(bean);
    }

    @Override
    public void centerPlanMap() {
        elePlanMapFragment.centerMap();
    }

    @Override
    public void centerMeMap() {
        eleMeMapFragment.centerMap();
    }

    public void addFragment() {
        elePlanMapFragment = new ElePlanMapFragment();
        eleMeMapFragment = new EleMeMapFragment();
        fragments.add(elePlanMapFragment);
        fragments.add(eleMeMapFragment);
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(int position) {
        // Adds the chosen fragment to fl_container on first use and only shows it afterwards,
        // while the others are hidden rather than removed, so each map keeps its state across tab
        // switches; a fragment never selected is never added.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (fragment.isAdded()) {
                    fragmentTransaction.show(fragment);
                } else {
                    fragmentTransaction.add(R.id.fl_container, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        fragmentTransaction.commit();
    }


    // 点击事件
    @OnClick({R.id.tv_onepolice, R.id.tv_colect, R.id.tv_elelist, R.id.headerBackIV,R.id.tv_ele_event_toptime})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.tv_ele_event_toptime:
                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                picker.setGravity(Gravity.BOTTOM);
                Calendar today = Calendar.getInstance();//获得当前系统时间
                picker.setWidth(picker.getScreenWidthPixels());
                // The earliest selectable day is fixed; the latest is today, again with Calendar's
                // zero-based month raised by one for the picker.
                picker.setRangeStart(2016, 10, 14);//最小可选日期
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
                // Reopens on the last picked date, or on today before any pick.
                picker.setSelectedItem(eventYearTop, eventMonthTop, eventDayTop);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {

                        LogUtils.e(year + "-" + month + "-" + day);
                        // The picked strings are parsed back into the int fields so the next
                        // opening starts there.
                        eventYearTop = Integer.parseInt(year);
                        eventMonthTop = Integer.parseInt(month);
                        eventDayTop = Integer.parseInt(day);
                        eventDateTop = year + "-" + month + "-" + day;
                        mTvDate.setText(eventDateTop);

                        //根据时间设置数据
                        presenter.getTaskFuture("", eventDateTop);
                        presenter.getPlanTrajectory(eventDateTop);

                    }
                });
                picker.show();
                break;

            case R.id.headerBackIV:
                this.finish();
                break;
            case R.id.tv_onepolice:
                //一键报警
                presenter.policeNow();
                break;
            case R.id.tv_colect:
                // The collect screen gets the last fix, which is still empty strings if no fix has
                // arrived yet.
                Bundle bundle1 = new Bundle();
                bundle1.putString("latitude", latitude);
                bundle1.putString("longitude", longitude);
                bundle1.putString("address", adress);
                ComUtils.hrefActivity(this, new EleColoctActivity(), bundle1);
                break;
            case R.id.tv_elelist:

                Bundle bundle = new Bundle();
                // Opens the management list with type Consts.ELEANBAO.
                bundle.putString(Consts.ELELISTTYPE, Consts.ELEANBAO);
                ComUtils.hrefActivity(ElectronicPatrolActivity.this, new ElectronManageListActivity(), bundle);
                break;
        }


    }

    /***
     * 任务完成情况
     */
    @Override
    public void getTaskCompleteInfo() {
        // Loads the statistics page first and requests the completion data only after the page has
        // finished loading, handing the web view to RequestData; the query uses the current user's
        // person id and the current month formatted as yyyy-MM.
        WebUtils.setWebInfo(webViewEleAn, Consts.STATISTICS_HTML_URL);
        webViewEleAn.setWebViewClient(MyWebViewClient.getInstance(new MyWebViewClient.OnWebviewPageFinished() {
            @Override
            public void onFinished() {
                RequestData.getTaskCompleteInfo(SmartApplication.getInstance().getUser_2().getPersonId(),
                        DateUtil.formatDate(new Date(), "yyyy-MM"),
                        webViewEleAn);
            }
        }));
    }

    @Override
    public void setTaskFuture(EleTaskFuture bean) {
        // Each task becomes one level-0 item with exactly one level-1 child carrying point name,
        // plan time and task id, so two tasks give a list of two expandable rows with one child
        // each. Any exception, including a null data list, is caught and the previous adapter
        // stays in place.
        try {
            ArrayList<MultiItemEntity> list = new ArrayList<>();
            for (int i = 0; i < bean.getDatas().size(); i++) {
                Leve0Item lv0 = new Leve0Item(bean.getDatas().get(i).getPlanTime(),
                        bean.getDatas().get(i).getPointName());
                Leve1Item lv1 = new Leve1Item(bean.getDatas().get(i).getPointName(),
                        bean.getDatas().get(i).getPlanTime(),
                        bean.getDatas().get(i).getTaskId());
                lv0.addSubItem(lv1);
                list.add(lv0);

            }
            ExpandAdapter adapter = new ExpandAdapter(list, this);
            mRv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setVisiToday(boolean visible) {
        // Child 0 of the animator is shown when visible is true and child 1 otherwise.
        if (visible) {
            mEleVa.setDisplayedChild(0);
        } else {
            mEleVa.setDisplayedChild(1);
        }
    }

    @Override
    public void setMeTrajectory(EleTaskMeBean bean) {
        eleMeMapFragment.addSolidPolyline(bean);
    }

    @Override
    public void dismisBottomAndTop() {
        // Hides the top and bottom bars together; showBottomAndTop restores the same two.
        mll_bottom.setVisibility(View.GONE);
        mll_top.setVisibility(View.GONE);
    }

    @Override
    public void showBottomAndTop() {
        mll_bottom.setVisibility(View.VISIBLE);
        mll_top.setVisibility(View.VISIBLE);
    }

    @Override
    public void getLocationOnScreen(int[] location) {
        // Fills the caller's two-element array with the scroll view's x and y position on screen.
        scrollView.getLocationOnScreen(location);
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public void scrollTotop() {

        // Posted so the scroll runs after pending layout work, when the content height is current
        // rather than the size before the last change.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }


    @Override
    public String getLat() {
        return latitude;
    }

    @Override
    public String getLnt() {
        return longitude;
    }

    @Override
    public String getAdress() {
        return adress;
    }

    @Override
    public void showDialog() {
        showLoadingDialog("请稍后...");
    }

    @Override
    public void dismisDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void showMeeting() {
        // Reports the alarm as successful, then opens the meeting dialog with a fixed meeting
        // description.
        ToastUtils.showShortToast("紧急报警成功");
        Meeting m = new Meeting();
        m.setName("示例市景区B视频会议");
        m.setAgoraType("1");
        m.setOperation("2");
        m.setId("1584525103");
        m.setHostName("示例市景区B");
        ShowDialog s = new ShowDialog();
        s.EnterMeetingDialog(this, m);
    }

    @Override
    public void clearMap() {
        elePlanMapFragment.clearMap();
    }

    /**
     * 定位
     */


    public void getLocation() {
        // Requests high-accuracy fixes every 2000 ms; each result arrives in onLocationChanged on
        // this activity.
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only once getLocation has run, hence the null check before stopping
        // and releasing it.
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix keeps the last good place.
        if (aMapLocation.getErrorCode() != 0) {
            return;
        }
        if ("景区A".equals("景区B")) {
            Coordinate coor = Utils.GaoToTian(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            latitude = coor.getLatitude() + "";
            longitude = coor.getLongitude() + "";
            if (aMapLocation.getAddress().contains("建安驾校培训基地")) {
                adress = "示例省示例市景区B";
            } else {
                adress = aMapLocation.getAddress();
            }
        } else {
            // Coordinates are turned into decimal strings by concatenation, so a latitude of 30.5
            // is stored as "30.5".
            latitude = aMapLocation.getLatitude() + "";
            longitude = aMapLocation.getLongitude() + "";
            adress = aMapLocation.getAddress();
        }
    }
}
