/*
 * Shows a patrol screen with four parts: a map of the user's planned route for today or the path
 * they actually walked, a list of upcoming patrol tasks, a statistics web page and an emergency
 * alarm button. onCreate sets up the map, the location client, the orientation sensor and the
 * views, then loads the upcoming tasks. onResume clears the map and redraws the plan route, and
 * the two tabs switch between plan and own track by clearing the map and fetching again. Location
 * callbacks keep the latest coordinates in shared fields, which the alarm request and the camera
 * fitting read. An EventBus task-update event reloads the task list and the statistics.
 */
package com.dravevel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.android.daqsoft.videocall.openvcall.ui.BaseActivity;
import com.android.daqsoft.videocall.report.entity.Meeting;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravevel.activity.ele.EleColoctActivity;
import com.dravevel.activity.ele.ElectronManageListActivity;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.activity.ele.bean.TaskUpEty;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.adapter.expandrecycleview.ExpandAdapter;
import com.dravevel.adapter.expandrecycleview.Leve0Item;
import com.dravevel.adapter.expandrecycleview.Leve1Item;
import com.dravevel.android.Config;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.entity.ElePlanRoute;
import com.dravevel.entity.EleTaskFuture;
import com.dravevel.http.Api;
import com.dravevel.net.RequestData;
import com.dravevel.net_module.ShowDialog;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.DateUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;
import com.dravevel.view.map.MapContainer;
import com.dravevel.view.web.MyWebViewClient;
import com.dravevel.view.web.ProgressWebView;
import com.dravevel.view.web.WebUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the header and action buttons. It is also the sensor listener
 * that turns the location arrow; the sensor is registered in onCreate and unregistered in
 * onDestroy.
 */
public class EleFollowListActivity extends BaseActivity implements View.OnClickListener, SensorEventListener {

    @BindView(R.id.webView_ele_an)
    ProgressWebView webViewEleAn;
    @BindView(R.id.scroll_ele_an)
    ScrollView scrollView;

    /**
     * Last good location fix, null until the first one arrives; read when the camera is fitted
     * around the plan markers.
     */
    private LatLng mLocation;
    private TextureMapView mapView;
    private AMap aMap;

    private UiSettings mUiSettings;

    private TextView mTvOverlay;
    private ImageView mImgOverlay;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationListener mLocationListener;
    @BindView(R.id.tv_shijian_list)
    TextView mTvShijian;
    @BindView(R.id.tv_collect_list)
    TextView mTvcollectList;
    @BindView(R.id.tv_shijian_jjbj)
    TextView mTvJinj;
    private AlertDialog alertDialog;
    @BindView(R.id.activity_electron_an_imgbtn_JoinBigMap)
    ImageView mImgBtnJoinBigMap;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.mapcontainer1)
    MapContainer mapcontainer;
    @BindView(R.id.tl_1)
    SegmentTabLayout mSegTabLayout;
    @BindView(R.id.ac_electron_an_rv)
    RecyclerView mRv;
    private SensorManager mSM;
    private Sensor mSensor;
    private boolean isInitLocation;
    /**
     * Plan route coordinates, rebuilt by addMarkersToMap from mPlanMap and then drawn as the plan
     * polyline; getMapList relies on that order.
     */
    List<LatLng> points = new ArrayList<>();
    /**
     * Coordinates of the user's own walked path for today, cleared and refilled on every
     * getMapListMine response.
     */
    List<LatLng> pointsMe = new ArrayList<>();
    /**
     * Plan points from the latest getTodayTaskRoute response. They stay after aMap.clear(), so
     * both tabs redraw markers from them.
     */
    private ArrayList<ElePlanRoute.DatasBean> mPlanMap = new ArrayList<>();
    /**
     * Tab titles; their order matches positions 0 (plan) and 1 (own track) handled in onTabSelect.
     */
    private String[] mTitles = {"计划轨迹", "我的轨迹"};
    /**
     * True while the map fills the screen below the scroll view's top edge; flips on each click of
     * the enlarge button.
     */
    private boolean isMapBig = false;
    /**
     * Markers added for the current plan points, passed to ComUtils.maoToCenter to fit the camera.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Latitude, longitude and address stay empty until the first good location fix arrives.
     * upPolice refuses to send while either coordinate is empty.
     */
    private String latitude = "";
    private String longitude = "";
    private String adress = "";
    /**
     * Map height saved just before enlarging and restored when shrinking back. isMapBig starts
     * false, so this is always set before it is read.
     */
    private int mapHeight;
    /**
     * 手机屏幕的高度
     **/
    private int windowHeight;
    /**
     * Points of the user's own track from the latest response; cleared before each refill.
     */
    private List<EleTaskMeBean.DataBean.DatasBean> mMeList;
    @BindView(R.id.ll_ele_top)
    LinearLayout llTop;
    @BindView(R.id.ll_ele_bottom)
    LinearLayout llBottom;
    private Marker mMarker;
    ArrayList<MultiItemEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ele_follow_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // One loading dialog is built here and reused by every request that shows it.
        alertDialog = ShowDialog.getDialog(EleFollowListActivity.this, "加载中...").create();
        mapView = findViewById(R.id.mapMV2);
        // TextureMapView needs the activity lifecycle passed on: onCreate here, then onResume,
        // onPause, onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
        }
        // aMap must exist before init runs, because init moves the camera to the user's stored
        // coordinates.
        initMapLocation();
        initSensor();
        init();
        setlistener();
        scrollTotop();
        getTaskFuture();
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    /**
     * Starts a high-accuracy AMap location client and keeps the newest fix in mLocation and in the
     * latitude, longitude and address strings.
     */
    private void initMapLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A new fix is requested every 20000 ms (20 s). Each good fix overwrites mLocation and the
        // latitude, longitude and address strings.
        mLocationOption.setInterval(20000);
        mLocationOption.setKillProcess(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A failed fix (error code other than 0) carries no position; the last good one
                // stays.
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                if ("样例景区".equals("示例园区")) {
                    Coordinate gao = Utils.GaoToTian(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    mLocation = new LatLng(gao.getLatitude(), gao.getLongitude());
                    latitude = gao.getLatitude() + "";
                    longitude = gao.getLongitude() + "";
                    adress = aMapLocation.getAddress();
                } else {
                    // Coordinates are stored as text because upPolice sends them as request
                    // strings. mLocation is the LatLng that ComUtils.maoToCenter uses.
                    mLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    latitude = aMapLocation.getLatitude() + "";
                    longitude = aMapLocation.getLongitude() + "";
                    adress = aMapLocation.getAddress();
                }

            }
        };
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * Turns on the map's own location layer with a custom icon that follows the user. It is called
     * only for the own-track tab, after aMap.clear() has removed everything.
     */
    private void initLandian() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.user_signin_icon_position);
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        // A color of 0 is fully transparent, so neither the accuracy circle's fill nor its outline
        // is drawn.
        myLocationStyle.radiusFillColor(0);// 设置圆形的填充颜色
        myLocationStyle.strokeColor(0);
        // The location layer refreshes every 30000 ms (30 s), separately from the 20 s client set
        // up in initMapLocation.
        myLocationStyle.interval(30000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setLogoBottomMargin(-50);
        aMap.getUiSettings().setZoomControlsEnabled(false);//去除高德地图缩放按钮
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    /**
     * Listens to the orientation sensor at UI rate; onSensorChanged uses its azimuth to turn the
     * location arrow.
     */
    private void initSensor() {
        mSM = (SensorManager) getSystemService(SENSOR_SERVICE);
        //这里监听的是方向传感器
        mSensor = mSM.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mSM.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    private void scrollTotop() {
        // Posting the scroll makes it run after the first layout pass, when the scroll view's
        // content has a size to scroll over.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Fills in the title, tabs, task list layout and statistics page, and centers the camera on
     * the user's stored coordinates.
     */
    private void init() {
        mMeList = new ArrayList<>();
        headerTitleTV.setText("电子巡更");
        mapcontainer.setScrollView(scrollView, null);
        mSegTabLayout.setTabData(mTitles);
        mSegTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        LogUtils.e("计划轨迹");
                        // Each tab clears markers, lines and overlays first, so plan and own-track
                        // drawings never pile up on each other.
                        aMap.clear();
                        if ("样例景区".equals("示例园区")) {
                            addOverlayToMap();
                        }
                        getMapList();
                        break;
                    case 1:
                        LogUtils.e("我的轨迹");
                        aMap.clear();
                        initLandian();
                        if ("样例景区".equals("示例园区")) {
                            addOverlayToMap();
                        }
                        getMapListMine();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));
        //加载webView
        WebUtils.setWebInfo(webViewEleAn, Consts.STATISTICS_HTML_URL);
        // getTaskCompleteInfo runs each time the statistics page finishes loading.
        webViewEleAn.setWebViewClient(MyWebViewClient.getInstance(new MyWebViewClient.OnWebviewPageFinished() {
            @Override
            public void onFinished() {
                getTaskCompleteInfo();
            }
        }));
        // The stored coordinates are strings. If either is null or not a number, the parse throws,
        // the exception is printed and the camera stays where it was; for example "30.5" and
        // "104.0" zoom to level 14 around that point.
        try {
            double latitude = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLatitude());
            double longitude = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLongitude());
            changeCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14f));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取近期计划
     */
    private void getTaskFuture() {
        // Requests the user's upcoming patrol tasks and rebuilds the expandable list. It runs on
        // create and again after each task-update event.
        String personId = SmartApplication.getInstance().getUser_2().getPersonId();
        RequestData.getTaskFuture(personId, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    EleTaskFuture eleTaskFuture = JSONObject.parseObject(response, EleTaskFuture.class);
                    // Each task becomes one level-0 row with exactly one level-1 child. A new
                    // adapter replaces the old one on every call, including refreshes from onTaskUp.
                    ArrayList<MultiItemEntity> list = new ArrayList<>();
                    // If the response has no datas list, the loop throws, the exception is printed
                    // and the previous adapter stays on screen.
                    for (int i = 0; i < eleTaskFuture.getDatas().size(); i++) {
                        Leve0Item lv0 = new Leve0Item(eleTaskFuture.getDatas().get(i).getPlanTime(), eleTaskFuture.getDatas().get(i).getPointName());
                        Leve1Item lv1 = new Leve1Item(eleTaskFuture.getDatas().get(i).getPointName(), eleTaskFuture.getDatas().get(i).getPlanTime(), eleTaskFuture.getDatas().get(i).getTaskId());
                        lv0.addSubItem(lv1);
                        list.add(lv0);
                    }
                    ExpandAdapter adapter = new ExpandAdapter(list, EleFollowListActivity.this);
                    mRv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 获取统计信息
     */
    private void getTaskCompleteInfo() {
        // The month is formatted with a year-dash-month pattern, so the statistics cover the
        // current month; the WebView is handed to the request along with it.
        RequestData.getTaskCompleteInfo(SmartApplication.getInstance().getUser_2().getPersonId()
                , DateUtil.formatDate(new Date(), "yyyy-MM"), webViewEleAn);
    }

    private void setlistener() {
        ImageView mImgBack = findViewById(R.id.headerBackIV);
        mImgBack.setOnClickListener(this);
        mTvcollectList.setOnClickListener(this);
        mTvShijian.setOnClickListener(this);
        mTvJinj.setOnClickListener(this);
        mImgBtnJoinBigMap.setOnClickListener(this);
    }

    /**
     * 改变镜头
     */
    private void changeCamera(CameraUpdate update) {
        // moveCamera jumps to the new view without animation.
        aMap.moveCamera(update);
    }

    @Override
    protected void onResume() {
        // Every return to this screen clears the map, redraws today's plan route and selects the
        // plan tab.
        super.onResume();
        mapView.onResume();
        aMap.clear();
        if ("样例景区".equals("示例园区")) {
            addOverlayToMap();
        }
        getMapList();
        mSegTabLayout.setCurrentTab(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the sensor, stops location updates and detaches from EventBus, so none of
        // their callbacks reach a destroyed activity.
        mSM.unregisterListener(this);
        mapView.onDestroy();
        mLocationClient.stopLocation();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.tv_shijian_list:
                // Opens the event list with its list type set to Consts.ELEANBAO.
                Bundle bundle = new Bundle();
                bundle.putString(Consts.ELELISTTYPE, Consts.ELEANBAO);
                ComUtils.hrefActivity(this, new ElectronManageListActivity(), bundle);
                break;
            case R.id.tv_collect_list:
                startActivity(new Intent(this, EleColoctActivity.class));// 点位采集
                break;
            case R.id.tv_shijian_jjbj:
                upPolice();
                break;
            case R.id.activity_electron_an_imgbtn_JoinBigMap:
                if (!isMapBig) {
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_small);
                    mapHeight = mapView.getHeight();
                    llTop.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    // The map is resized through its RelativeLayout params, so the cast needs the
                    // map's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
                    int[] location = new int[2];
                    scrollView.getLocationOnScreen(location);
                    WindowManager wm = this.getWindowManager();
                    windowHeight = wm.getDefaultDisplay().getHeight();
                    // For example, a display height of 1920 and a scroll view top at y 240 give a
                    // map height of 1680, filling the screen below that edge while the top and
                    // bottom panels are hidden.
                    layoutParams.height = windowHeight - location[1];
                    mapView.setLayoutParams(layoutParams);
                    mapView.invalidate();
                    isMapBig = true;
                } else {
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_big);
                    llTop.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
                    // Shrinking restores the height saved in the enlarge branch and shows both
                    // panels again.
                    layoutParams.height = mapHeight;
                    mapView.setLayoutParams(layoutParams);
                    mapView.invalidate();
                    isMapBig = false;
                }
                break;

        }
    }

    /**
     * 紧急报警
     */
    private void upPolice() {
        // Sends an emergency alarm only after a location fix has filled both coordinates;
        // otherwise it shows a location-failure toast.
        if (EmptyUtils.isNotEmpty(latitude) && EmptyUtils.isNotEmpty(longitude)) {
            alertDialog.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("walkId", SmartApplication.getInstance().getUser_2().getPersonId());
            map.put("phone", SmartApplication.getInstance().getUser_2().getPhone());
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            map.put("eventContent", "紧急报警");
            map.put("eventLocation", adress);
            map.put("eventType", "protalEvent_7");
            map.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
            map.put("eventName", "紧急报警");
            // The request runs on the io scheduler and both callbacks run on the main thread,
            // where the dialog and toasts are handled.
            Api.getInstance(2).upNowPolice(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SaveReponse>() {
                        @Override
                        public void accept(SaveReponse saveReponse) throws Exception {
                            alertDialog.dismiss();
                            // Code 0 means success: a toast is shown, then the video-meeting
                            // dialog opens with the fixed meeting details below. Any other code
                            // only closes the loading dialog.
                            if (saveReponse.getCode() == 0) {
                                ToastUtils.showShortToast("紧急报警成功");
                                Meeting meeting = new Meeting();
                                meeting.setName("示例市示例园区景区视频会议");
                                meeting.setAgoraType("1");
                                meeting.setOperation("2");
                                meeting.setId("1584525103");
                                meeting.setHostName("示例市示例园区");
                                //调起视频会议
                                com.android.daqsoft.videocall.report.common.ShowDialog dialog = new com.android.daqsoft.videocall.report.common.ShowDialog();
                                dialog.EnterMeetingDialog(EleFollowListActivity.this, meeting);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network or parse error closes the dialog and shows an
                            // interface-error toast.
                            alertDialog.dismiss();
                            ToastUtils.showShortToast("接口异常!");
                        }
                    });
        } else {
            ToastUtils.showShortToast("获取当前位置失败!");
        }

    }

    /**
     * 获取今日任务当前用户规划路线
     */
    private void getMapList() {
        // Fetches today's planned patrol points for the user, then draws their markers and a line
        // joining them in the main color.
        alertDialog.show();
        RequestData.getTodayTaskRoute(SmartApplication.getInstance().getUser_2().getPersonId(), ComUtils.getNowYearNoMill(), new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    LogUtils.e(response);
                    ElePlanRoute bean = JSONObject.parseObject(response, ElePlanRoute.class);
                    // The old plan is dropped before the new one is copied in. An empty plan
                    // leaves mPlanMap empty and moves the camera to Config.mCenterLatLng at zoom
                    // 14.
                    mPlanMap.clear();
                    if (bean.getDatas().size() > 0) {
                        for (int i = 0; i < bean.getDatas().size(); i++) {
                            mPlanMap.add(bean.getDatas().get(i));
                        }
                        // addMarkersToMap fills points, which the next line draws, so these two
                        // calls must stay in this order.
                        addMarkersToMap();
                        addSolidPolyline(points, false);
                    } else {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Config.mCenterLatLng, 14f));
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFinish() {
                // The loading dialog is closed here rather than in onSuccess or onFail.
                alertDialog.dismiss();
            }
        });

    }

    /**
     * 获取我的轨迹
     */
    private void getMapListMine() {
        alertDialog.show();
        String personId = SmartApplication.getInstance().getUser_2().getPersonId();
        // getPersonLocation takes an int, so the person id must be a numeric string; a non-numeric
        // id throws before the request is sent.
        int id = Integer.parseInt(personId);
        RequestData.getPersonLocation(id, ComUtils.getNowYearNoMill(), new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                // Both lists are cleared before parsing, so a failed parse leaves the track empty
                // rather than showing the previous one.
                pointsMe.clear();
                mMeList.clear();//先清除
                try {
                    EleTaskMeBean bean = JSONObject.parseObject(response, EleTaskMeBean.class);
                    if (bean.getData().getDatas().size() > 0) {
                        mMeList.addAll(bean.getData().getDatas());
                        for (int i = 0; i < mMeList.size(); i++) {//加载点位
                            // A null or non-numeric coordinate throws; the catch prints it, and
                            // nothing is drawn for this response because drawing comes after the
                            // loop.
                            double lat = Double.valueOf(mMeList.get(i).getLatitude());
                            double lng = Double.valueOf(mMeList.get(i).getLongitude());
                            if ("样例景区".equals("示例园区")) {
                                Coordinate gao = Utils.TianToGao(lat, lng);
                                LatLng mCurrentlat = new LatLng(gao.getLatitude(), gao.getLongitude());
                                pointsMe.add(mCurrentlat);
                            } else {
                                LatLng mCurrentlat = new LatLng(lat, lng);
                                pointsMe.add(mCurrentlat);
                            }
                        }
                        // Markers come from mPlanMap, the stored plan points, so the own-track tab
                        // shows the plan markers and fits the camera to them, next to the walked
                        // path drawn in red.
                        addMarkersToMap();
                        addSolidPolyline(pointsMe, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFinish() {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap() {
        // Rebuilds points and markerList from mPlanMap. With no plan it only logs, and both lists
        // keep their old contents.
        if (EmptyUtils.isNotEmpty(mPlanMap)) {
            int size = mPlanMap.size();
            points.clear();
            markerList.clear();
            for (int i = 0; i < size; i++) {//加载点位
                double lat = Double.valueOf(mPlanMap.get(i).getLatitude());
                double lng = Double.valueOf(mPlanMap.get(i).getLongitude());
                if ("样例景区".equals("示例园区")) {
                    Coordinate gao = Utils.TianToGao(lat, lng);
                    LatLng mCurrentlat = new LatLng(gao.getLatitude(), gao.getLongitude());
                    points.add(mCurrentlat);
                    Marker mMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getMyView(mPlanMap.get(i).getName(), mPlanMap.get(i).getStatus()))).
                            position(mCurrentlat).draggable(false));
                    markerList.add(mMarker);
                } else {
                    LatLng mCurrentlat = new LatLng(lat, lng);
                    points.add(mCurrentlat);
                    Marker mMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getMyView(mPlanMap.get(i).getName(), mPlanMap.get(i).getStatus()))).
                            position(mCurrentlat).draggable(false));
                    markerList.add(mMarker);
                }

            }
            // Fits the camera to the markers just added and the last known location.
            ComUtils.maoToCenter(aMap, markerList, mLocation);

        } else {
            LogUtils.e("获取数据失败");
        }

    }

    /**
     * 绘制实线
     */
    private void addSolidPolyline(List<LatLng> points, boolean isMe) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(12);//线宽
        if (isMe) {
            polylineOptions.color(getResources().getColor(R.color.red));
        } else {
            polylineOptions.color(getResources().getColor(R.color.main));
        }
        polylineOptions.visible(true);
        for (int i = 0; i < points.size(); i++) {
            polylineOptions.add(points.get(i));
        }
        aMap.addPolyline(polylineOptions);


    }

    /**
     * 巡更点覆盖物
     */
    protected View getMyView(String txt, int status) {
        // mTvOverlay and mImgOverlay are overwritten on each call, so they end up holding the last
        // marker view built.
        View view = getLayoutInflater().inflate(R.layout.item_an_overlay, null);
        mTvOverlay = view.findViewById(R.id.item_index_tvan);
        mImgOverlay = view.findViewById(R.id.item_map_imgan);
        // Status 3 gets the plain text color and any other status gets the main color, so points
        // in state 3 stand out from the rest.
        if (status == 3) {
            mTvOverlay.setTextColor(getResources().getColor(R.color.text));
        } else {
            mTvOverlay.setTextColor(getResources().getColor(R.color.main));
        }
        mImgOverlay.setImageResource(R.mipmap.site);
        mTvOverlay.setText(txt);
        return view;
    }

    /**
     * 区域图标
     */
    private void addOverlayToMap() {
        // Centers the camera on Config.mCenterLatLng at zoom 14, then asks for the background
        // image.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Config.mCenterLatLng, 14f));
        requestMapBackground();
    }

    private void requestMapBackground() {
        Glide.with(this)
                .load("")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The loaded bitmap is stretched between the southwest and northeast
                        // corners from Config. zIndex -1 keeps it below the other overlays, and
                        // transparency 0 draws it fully opaque.
                        LatLngBounds bounds = new LatLngBounds.Builder().include(Config.mSouthwestLatLng).include(Config.mNortheastLatLng).build();
                        BitmapDescriptor bdGround = BitmapDescriptorFactory.fromBitmap(resource);
                        GroundOverlayOptions ooGround = new GroundOverlayOptions().positionFromBounds(bounds).image(bdGround).transparency(0).zIndex(-1f);
                        aMap.addGroundOverlay(ooGround);
                    }
                });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // x is the sensor's azimuth in degrees, and the camera bearing is subtracted so the arrow
        // stays correct when the map is rotated. For example, x 300 and bearing 90 sum to 390, so
        // the angle is 360 - 300 - 90 = -30; x 100 and bearing 20 give -120.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[SensorManager.DATA_X];
            float mapBearing = aMap.getCameraPosition().bearing;
            if (x + mapBearing > 360) {
                aMap.setMyLocationRotateAngle(360 - x - mapBearing);
            } else {
                aMap.setMyLocationRotateAngle(-x - mapBearing);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * 执行巡更更新二级页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskUp(TaskUpEty messageEvent) {
        // Runs on the main thread when a TaskUpEty is posted, and refreshes both the task list and
        // this month's statistics.
        getTaskFuture();
        getTaskCompleteInfo();
        LogUtils.e("二级菜单执行");
    }


}
