/*
 * Runs the electronic-steward dashboard screen. It combines a scrollable overview with four daily
 * counts, a map of staff positions, and two web-view charts, each with its own date picker.
 * onCreate binds the map, fills the three dates with today, then loads the counts and the staff
 * positions. While the screen is resumed, a Timer posts a message every 5 seconds, and the
 * main-thread Handler turns it into a new staff-position request. Tapping a staff marker opens a
 * bottom dialog, whose call and trajectory buttons read the phone and id saved from that marker.
 */
package com.dravevel.activity.elemanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.ElectronManageListActivity;
import com.dravevel.activity.trajectory.TrajectoryMapActivity;
import com.dravevel.android.Config;
import com.dravevel.common.TagConstant;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.entity.ElePersonBean;
import com.dravevel.entity.TodayCount;
import com.dravevel.http.Api;
import com.dravevel.personnelpos.PersonnelPosActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.DateUtil;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.PhoneUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.Utils;
import com.dravevel.view.CircleImageView;
import com.dravevel.view.dialog.BaseDialog;
import com.dravevel.view.map.MapContainer;
import com.dravevel.view.web.MyWebViewClient;
import com.dravevel.view.web.ProgressWebView;
import com.dravevel.view.web.WebUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
电子管家部分
 */

public class EleManagerActivity extends BaseFragmentActivity implements AMap.OnMarkerClickListener {
    @BindView(R.id.scroll_ele)
    ScrollView scrollView;
    /**
     * Taken from mMapView in initViews; addMarkersToMap, centerMap and the camera calls all depend
     * on it being set first.
     */
    private AMap aMap;
    @BindView(R.id.activity_electron_manage_imgbtn_JoinBigMap)
    ImageView mImgBtnJoinBigMap;
    @BindView(R.id.headerTitleTV)
    TextView mTitle;
    @BindView(R.id.ac_Electron_tv_people)
    TextView mPeople;
    @BindView(R.id.ac_Electron_tv_collect)
    TextView mCollect;
    @BindView(R.id.ac_Electron_tv_luxian)
    TextView mLuxian;
    @BindView(R.id.ac_Electron_tv_wei)
    TextView mWei;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout mSwp;
    private UiSettings mUiSettings;
    /**
     * Bottom sheet for one staff member, built once in initViews and refilled on every marker
     * click.
     */
    private BaseDialog mPersionDialog;
    private TextView mPersionName, mPersionPhone, mPersionAdress;
    private CircleImageView mHeadImg;

    /**
     * Saved by onMarkerClick so the dial button in mPersionDialog can use the last tapped person's
     * number.
     */
    private String mStrPersionPhone = "";
    /**
     * Id of the last tapped person, passed as "persionid" to TrajectoryMapActivity by the
     * trajectory button.
     */
    private int mPersionId = 0;

    @OnClick({R.id.ac_electron_stv, R.id.activity_electron_ll_people, R.id.activity_electron_ll_collect, R.id.activity_electron_ll_luxian,
            R.id.activity_electron_ll_wei, R.id.activity_electron_manage_imgbtn_JoinBigMap, R.id.headerBackIV, R.id.ll_manager, R.id.ll_baojie,
            R.id.ll_baoan, R.id.tv_ele_event_time, R.id.tv_ele_event_toptime, R.id.tv_ele_task_time})
    public void onViewClicked(View view) {
        // Dispatches every bound click by view id; ids not listed in the switch do nothing.
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.activity_electron_ll_people:
                Bundle bundle = new Bundle();
                bundle.putInt(Consts.Ele_Toaday_Page, 0);
                bundle.putString("eledate", eventDateTop);
                ComUtils.hrefActivity(EleManagerActivity.this, new EleTodayOverviewActivity(), bundle);
                break;
            case R.id.activity_electron_ll_luxian:
                Bundle bundleLuxian = new Bundle();
                bundleLuxian.putString("eledate", eventDateTop);
                bundleLuxian.putInt(Consts.Ele_Toaday_Page, 1);
                ComUtils.hrefActivity(EleManagerActivity.this, new EleTodayOverviewActivity(), bundleLuxian);
                break;
            case R.id.activity_electron_ll_wei:
                Bundle bundleWei = new Bundle();
                bundleWei.putString("eledate", eventDateTop);
                bundleWei.putInt(Consts.Ele_Toaday_Page, 2);
                ComUtils.hrefActivity(EleManagerActivity.this, new EleTodayOverviewActivity(), bundleWei);
                break;
            case R.id.activity_electron_ll_collect:
                Bundle bundleCollect = new Bundle();
                bundleCollect.putString("eledate", eventDateTop);
                bundleCollect.putInt(Consts.Ele_Toaday_Page, 3);
                ComUtils.hrefActivity(this, new EleTodayOverviewActivity(), bundleCollect);

                break;
            case R.id.ac_electron_stv:
                Bundle bundleManage = new Bundle();
                bundleManage.putString(Consts.ELELISTTYPE, Consts.ELEMANAGER);
                ComUtils.hrefActivity(EleManagerActivity.this, new ElectronManageListActivity(), bundleManage);
                break;
            // Toggles the map between its normal layout height and nearly full screen; isMapBig
            // records which state is on, so each tap reverses the last one.
            case R.id.activity_electron_manage_imgbtn_JoinBigMap:
                if (!isMapBig) {
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_small);
                    // Saves the current height before enlarging, so the shrink branch can restore
                    // exactly that value.
                    mapHeight = mMapView.getHeight();
                    llTop.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMapView.getLayoutParams();
                    int[] location = new int[2];
                    scrollView.getLocationOnScreen(location);
                    // The map fills from the scroll view's top edge to the bottom of the display:
                    // for example, windowHeight 1920 with the scroll view at y=200 gives a
                    // 1720-pixel map.
                    params.height = windowHeight - location[1];
                    mMapView.setLayoutParams(params);
                    mMapView.invalidate();
                    isMapBig = true;
                } else {
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_big);
                    llTop.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMapView.getLayoutParams();
                    params.height = mapHeight;
                    mMapView.setLayoutParams(params);
                    mMapView.invalidate();
                    isMapBig = false;
                }
                break;
            case R.id.ll_manager:
                goToPersonnerPos("manager");
                break;
            case R.id.ll_baojie:
                goToPersonnerPos("cleaning");
                break;
            case R.id.ll_baoan:
                goToPersonnerPos("security");
                break;
            case R.id.tv_ele_event_time:
                // Each of the three date pickers allows dates from 2016-10-14 up to today, and
                // opens on the date last chosen for its own section.
                DatePicker pickerEvent = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                pickerEvent.setGravity(Gravity.BOTTOM);
                Calendar calendarEvent = Calendar.getInstance();
                pickerEvent.setWidth(pickerEvent.getScreenWidthPixels());
                pickerEvent.setRangeStart(2016, 10, 14);
                // Calendar.MONTH is zero-based, so 1 is added to give the picker a 1-to-12 month.
                pickerEvent.setRangeEnd(calendarEvent.get(Calendar.YEAR), calendarEvent.get(Calendar.MONTH) + 1, calendarEvent.get(Calendar.DAY_OF_MONTH));
                pickerEvent.setSelectedItem(eventYear, eventMonth, eventDay);
                pickerEvent.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);
                        // The picked strings are stored as ints so the next opening of this picker
                        // starts on them, and they are joined with "-" into the date sent to the
                        // web chart.
                        eventYear = Integer.parseInt(year);
                        eventMonth = Integer.parseInt(month);
                        eventDay = Integer.parseInt(day);
                        eventDate = year + "-" + month + "-" + day;
                        eventTime.setText(eventDate);
                        // Only the event chart is reloaded; the overview counts and the task chart
                        // keep their own dates.
                        getEventCount(eventDate, eventWebView);
                    }
                });
                pickerEvent.show();
                break;
            case R.id.tv_ele_event_toptime:
                DatePicker pickerEventTop = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                pickerEventTop.setGravity(Gravity.BOTTOM);
                Calendar calendarEventTop = Calendar.getInstance();
                pickerEventTop.setWidth(pickerEventTop.getScreenWidthPixels());
                pickerEventTop.setRangeStart(2016, 10, 14);
                pickerEventTop.setRangeEnd(calendarEventTop.get(Calendar.YEAR), calendarEventTop.get(Calendar.MONTH) + 1, calendarEventTop.get(Calendar.DAY_OF_MONTH));
                pickerEventTop.setSelectedItem(eventYearTop, eventMonthTop, eventDayTop);
                pickerEventTop.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);
                        eventYearTop = Integer.parseInt(year);
                        eventMonthTop = Integer.parseInt(month);
                        eventDayTop = Integer.parseInt(day);
                        eventDateTop = year + "-" + month + "-" + day;
                        eventTopTime.setText(eventDateTop);
                        // The top date drives the four overview counts and is also passed to the
                        // tiles' detail screen.
                        getData();
                    }
                });
                pickerEventTop.show();
                break;
            case R.id.tv_ele_task_time:
                DatePicker pickerTask = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                pickerTask.setGravity(Gravity.BOTTOM);
                Calendar calendarTask = Calendar.getInstance();
                pickerTask.setWidth(pickerTask.getScreenWidthPixels());
                pickerTask.setRangeStart(2016, 10, 14);
                pickerTask.setRangeEnd(calendarTask.get(Calendar.YEAR), calendarTask.get(Calendar.MONTH) + 1, calendarTask.get(Calendar.DAY_OF_MONTH));
                pickerTask.setSelectedItem(taskYear, taskMonth, taskDay);
                pickerTask.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);
                        taskYear = Integer.parseInt(year);
                        taskMonth = Integer.parseInt(month);
                        taskDay = Integer.parseInt(day);
                        taskDate = year + "-" + month + "-" + day;
                        taskTime.setText(taskDate);
                        // Pushes the new date into the task statistics page already loaded in
                        // taskWebView.
                        getTaskCompleteInfo(taskDate, taskWebView);
                    }
                });
                pickerTask.show();
                break;
        }

    }

    /**
     * Opens the personnel position screen filtered by staff type, such as "manager", "cleaning" or
     * "security", passed as "mLocationStatus".
     */
    private void goToPersonnerPos(String status) {
        Bundle mBundle = new Bundle();
        mBundle.putString("mLocationStatus", status);
        ComUtils.hrefActivity(this, new PersonnelPosActivity(), mBundle);
    }

    /**
     * Looked up by id rather than bound, and its onCreate, onResume, onPause, onSaveInstanceState
     * and onDestroy are forwarded from the activity's matching callbacks.
     */
    private TextureMapView mMapView;
    @BindView(R.id.mapcontainer2)
    MapContainer mContainer;
    /**
     * Created in onResume and cancelled in onPause, so position polling stops while the screen is
     * not in front.
     */
    private Timer mTimer;
    /**
     * Display height read in initViews; the enlarged map height is derived from it.
     */
    private int windowHeight;
    private int mapHeight;
    private boolean isMapBig = false;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_line_manage)
    TextView tv_line_manage;
    @BindView(R.id.tv_line_an)
    TextView tv_line_an;
    @BindView(R.id.tv_line_clean)
    TextView tv_line_clean;
    @BindView(R.id.ll_map_type)
    LinearLayout ll_map_type;
    @BindView(R.id.tv_ele_event_time)
    TextView eventTime;
    @BindView(R.id.tv_ele_event_toptime)
    TextView eventTopTime;
    @BindView(R.id.tv_ele_task_time)
    TextView taskTime;
    @BindView(R.id.webView_ele_event)
    ProgressWebView eventWebView;
    @BindView(R.id.webView_ele_task)
    ProgressWebView taskWebView;

    /**
     * Year, month and day of each picker, with the month 1-based, used to preselect the picker
     * when it reopens.
     */
    private int eventYear;
    private int eventMonth;
    private int eventDay;
    private int taskYear;
    private int taskMonth;
    private int taskDay;
    private String taskDate = "";
    private String eventDate = "";
    private int eventYearTop;
    private int eventMonthTop;
    private int eventDayTop;
    /**
     * Date for the overview counts, in the form year-month-day. initWebView sets it to today
     * before getData first reads it.
     */
    private String eventDateTop = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before the base onCreate runs.
        setContentView(R.layout.activity_ele_manager);
        super.onCreate(savedInstanceState);
        mMapView = findViewById(R.id.ac_electron_map);
        mMapView.onCreate(savedInstanceState);

        // Order matters: initWebView sets eventDateTop to today, and getData sends that date, so
        // swapping the two would request counts with an empty date.
        initViews();
        initWebView();
        getData();
        getMapData();
    }

    /**
     * 往地图中添加marker点
     *
     * @param bean
     */
    private void addMarkersToMap(ElePersonBean bean) {

        // Draws one marker per staff record, tagging each marker with its record so onMarkerClick
        // can read it back. With no records, it only recenters the map.
        if (EmptyUtils.isNotEmpty(bean.getDatas()) && bean.getDatas().size() > 0) {
            int managerCount = 0;
            int securityCount = 0;
            int cleaningCount = 0;
            // Tallies each record by type while placing it; the tallies are shown only in the
            // branch that also shows ll_map_type.
            for (int i = 0; i < bean.getDatas().size(); i++) {
                if (bean.getDatas().get(i).getType().equals("manager")) {
                    managerCount++;
                } else if (bean.getDatas().get(i).getType().equals("security")) {
                    securityCount++;
                } else if (bean.getDatas().get(i).getType().equals("cleaning")) {
                    cleaningCount++;
                }
                double lat;
                double lng;
                // This compares two different string literals, so it is false, and coordinates
                // come from getLatitude and getLongitude. Double.valueOf throws on a null or
                // non-numeric value.
                if ("魔鬼城".equals("邛泸")) {
                    lat = Double.valueOf(bean.getDatas().get(i).getLat());
                    lng = Double.valueOf(bean.getDatas().get(i).getLon());
                } else {
                    lat = Double.valueOf(bean.getDatas().get(i).getLatitude());
                    lng = Double.valueOf(bean.getDatas().get(i).getLongitude());
                }
                // Both this test and the next compare two different literals, so the final else
                // branch places the marker, using the raw coordinates and marker type "1".
                if ("魔鬼城".equals("园博园")) {
                    Coordinate gao = Utils.TianToGao(lat, lng);
                    LatLng mCurrentlat = new LatLng(gao.getLatitude(), gao.getLongitude());
                    // The marker title is the record's index in the list, and dragging is
                    // disabled.
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(getMyView(bean.getDatas().get(i).getName(), "1"))).title(i + "")
                            .position(mCurrentlat).draggable(false));
                    marker.setObject(bean.getDatas().get(i));
                    markerList.add(marker);

                } else if ("魔鬼城".equals("邛泸")) {
                    LatLng mCurrentlat = new LatLng(lat, lng);
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(getMyView(bean.getDatas().get(i).getName(), bean.getDatas().get(i).getType()))).title(i + "")
                            .position(mCurrentlat).draggable(false));
                    marker.setObject(bean.getDatas().get(i));
                    markerList.add(marker);
                } else {
                    LatLng mCurrentlat = new LatLng(lat, lng);
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(getMyView(bean.getDatas().get(i).getName(), "1"))).title(i + "")
                            .position(mCurrentlat).draggable(false));
                    marker.setObject(bean.getDatas().get(i));
                    markerList.add(marker);
                }
            }
            // The per-type counts only reach tv_line_manage, tv_line_an and tv_line_clean when the
            // same literal test as above holds.
            if ("魔鬼城".equals("邛泸")) {
                tv_line_manage.setText(managerCount + "");
                tv_line_an.setText(securityCount + "");
                tv_line_clean.setText(cleaningCount + "");
            }
            // First moves the camera to the user's saved location, then hands the collected
            // markers to ComUtils.maoToCenter.
            centerMap();
            ComUtils.maoToCenter(aMap, markerList, null);
        } else {
            centerMap();
            LogUtils.e("获取数据失败");
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (null != aMap) {
            // Every marker is created with a DatasBean attached in addMarkersToMap, so the cast
            // holds for markers added there.
            ElePersonBean.DatasBean bean = (ElePersonBean.DatasBean) marker.getObject();
            mPersionName.setText(bean.getName());
            mPersionPhone.setText(bean.getPhone());
            mStrPersionPhone = bean.getPhone();
            if ("魔鬼城".equals("邛泸")) {
                mPersionAdress.setText(bean.getPosition());
                // Only the branch below runs, since the literals differ: the address is the
                // location name, and the id comes from getId.
                mPersionId = Integer.parseInt(bean.getPersonId());
                Glide.with(this).load(bean.getHeadPortrait()).into(mHeadImg);
            } else {
                mPersionAdress.setText(bean.getLocaName());
                mPersionId = bean.getId();
                Glide.with(this).load(bean.getHeadImg()).into(mHeadImg);
            }

            mPersionDialog.show();
        }


        // Returning true tells the map the click is handled, so only this dialog reacts to it.
        return true;
    }

    private TextView mTvOverlay;

    /**
     * 自定义mark的view
     *
     * @param txt
     * @param type
     * @return
     */
    protected View getMyView(String txt, String type) {
        // Builds a fresh view per marker: the name label plus an icon that TagConstant picks by
        // staff type. BitmapDescriptorFactory.fromView turns it into the marker's image.
        View view = getLayoutInflater().inflate(R.layout.item_person_overlay, null);
        mTvOverlay = view.findViewById(R.id.item_person_tv);
        ImageView mImgTag = view.findViewById(R.id.item_person_img);
        mImgTag.setImageResource(TagConstant.getMarkerByType(type));
        mTvOverlay.setText(txt);
        return view;
    }

    /**
     * 指定经纬度，地图移动到指定范围
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    /**
     * Record count from the last response that redrew the markers; it starts at 0.
     */
    private int mapSize = 0;
    /**
     * Markers currently on the map, kept so they can be removed before a redraw.
     */
    private List<Marker> markerList = new ArrayList<Marker>();

    /**
     * Fetches staff positions and redraws the markers only when the record count differs from
     * mapSize. It is called at start, on swipe refresh, and every 5 seconds from the handler.
     */
    private void getMapData() {
        if ("魔鬼城".equals("邛泸")) {
            String account = SPUtil.getString("acc");
            Api.getInstance(2).getElePersonLocationQionghai(SmartApplication.getInstance().getUser_2().getVcode(), "", "", account).
                    subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ElePersonBean>() {
                @Override
                public void accept(ElePersonBean elePersonBean) throws Exception {
                    // For example, with mapSize 0 a response of 5 records draws 5 markers and sets
                    // mapSize to 5. A later response of 5 changes nothing on the map, even if the
                    // positions moved. A response of 0 then clears them and resets mapSize to 0.
                    if (elePersonBean.getDatas().size() != mapSize) {
                        // Every marker drawn last time goes, on screen or not.
                        for (int i = 0; i < markerList.size(); i++) {
                            Marker marker = markerList.get(i);
                            marker.remove();
                        }
                        markerList.clear();
                        addMarkersToMap(elePersonBean);
                        mapSize = elePersonBean.getDatas().size();
                    } else if (elePersonBean.getDatas().size() == 0) {
                        // Records unchanged at zero: addMarkersToMap only recenters the map and
                        // logs.
                        addMarkersToMap(elePersonBean);
                    }
                }
            }, new Consumer<Throwable>() {
                // Failures are ignored, so existing markers stay, and the next timer tick tries
                // again.
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });

        } else {
            Api.getInstance(2).getElePersonLocation(SmartApplication.getInstance().getUser_2().getVcode(), ComUtils.getNowYearNoMill()).
                    subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ElePersonBean>() {
                @Override
                public void accept(ElePersonBean elePersonBean) throws Exception {
                    // Same redraw-on-count-change rule as the branch above, but this request sends
                    // the current year from ComUtils.getNowYearNoMill instead of an account.
                    if (elePersonBean.getDatas().size() != mapSize) {
                        // Every marker drawn last time goes, on screen or not.
                        for (int i = 0; i < markerList.size(); i++) {
                            Marker marker = markerList.get(i);
                            marker.remove();
                        }
                        markerList.clear();
                        addMarkersToMap(elePersonBean);
                        mapSize = elePersonBean.getDatas().size();
                    } else if (elePersonBean.getDatas().size() == 0) {
                        addMarkersToMap(elePersonBean);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });

        }

    }

    /**
     * 获取今日概况数据
     */
    private void getData() {
        // Shows the loading dialog. Both the success and error paths dismiss it and stop the
        // swipe-refresh spinner.
        showDiaLog();
        Api.getInstance(2).getTodayCount(SmartApplication.getInstance().getUser_2().getVcode(), eventDateTop).
                subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TodayCount>() {
            @Override
            public void accept(TodayCount todayCount) throws Exception {
                dimisDiaLog();
                mSwp.setRefreshing(false);
                // With a non-zero code, the four counts keep their previous text.
                if (todayCount.getCode() == 0) {
                    mPeople.setText(todayCount.getData().getPersonNum());
                    mCollect.setText(todayCount.getData().getEventNum());
                    mLuxian.setText(todayCount.getData().getLineNum());
                    mWei.setText(todayCount.getData().getUnLineNum());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a request error, all four counts show "0".
                mPeople.setText("0");
                mCollect.setText("0");
                mLuxian.setText("0");
                mWei.setText("0");
                dimisDiaLog();
                mSwp.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // Sets the title, wires the map and scroll container, and centers the camera. It also sets
        // up swipe refresh and builds the staff dialog with its three buttons.
        mTitle.setText(getResources().getString(R.string.ele_name));
        // MapContainer is given the scroll view and refresh layout, so gestures on the map can be
        // told apart from page scrolling and pull-to-refresh.
        mContainer.setScrollView(scrollView, mSwp);

        // The map is taken and configured only once: zoom buttons off, compass on, and this
        // activity as the marker-click listener.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setCompassEnabled(true);
            aMap.setOnMarkerClickListener(this);
        }
        WindowManager wm = this.getWindowManager();
        windowHeight = wm.getDefaultDisplay().getHeight();

        //central location
        try {
            // Centers on the logged-in user's saved coordinates at zoom 14. Any exception, such as
            // a missing or non-numeric value, is caught and leaves the camera where it is.
            double lat = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLatitude());
            double lng = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLongitude());
            changeCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSwp.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // Pull-to-refresh reloads all four data sources, each with its own currently selected
        // date.
        mSwp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                getMapData();
                getEventCount(eventDate, eventWebView);
                getTaskCompleteInfo(taskDate, taskWebView);
            }
        });

        // Built once here with its layout, bottom gravity, full width and close-on-outside-touch.
        // The views it holds are looked up once and reused.
        mPersionDialog = new BaseDialog(this);
        mPersionDialog.contentView(R.layout.bpop_personlocation).gravity(Gravity.BOTTOM)
                .animType(BaseDialog.AnimInType.BOTTOM).layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)).canceledOnTouchOutside(true);


        mPersionName = mPersionDialog.findViewById(R.id.bpop_nameymain);
        mHeadImg = mPersionDialog.findViewById(R.id.img_head);
        mPersionPhone = mPersionDialog.findViewById(R.id.bopphone);
        mPersionAdress = mPersionDialog.findViewById(R.id.loation_bop);

        mPersionDialog.findViewById(R.id.bpop_perlocation_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersionDialog.dismiss();
            }
        });
        mPersionDialog.findViewById(R.id.bpop_img_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersionDialog.dismiss();
                // Asks for confirmation before dialing, and only when the tapped person has a
                // phone number.
                if (EmptyUtils.isNotEmpty(mStrPersionPhone)) {
                    DialogUtil.showDialog(EleManagerActivity.this, "", "是否要拨打" + mStrPersionPhone, new DialogUtil.CallBack() {
                        @Override
                        public void dialogCallBack(boolean isOk) {
                            if (isOk) {
                                PhoneUtils.dial(mStrPersionPhone);
                            }
                        }
                    });
                }
            }
        });

        mPersionDialog.findViewById(R.id.tv_elegui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersionDialog.dismiss();
                Bundle bundle = new Bundle();
                // Sends the id saved by the last marker click to the trajectory map.
                bundle.putInt("persionid", mPersionId);
                Intent intent = new Intent(EleManagerActivity.this, TrajectoryMapActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The literals differ, so ll_map_type is always hidden.
        if ("魔鬼城".equals("邛泸")) {
            ll_map_type.setVisibility(View.VISIBLE);
        } else {
            ll_map_type.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        scrolTotop();
        // A new Timer on each resume fires at once, then every 5000 ms. Its task runs off the main
        // thread, so it only posts message 0 to the main-thread handler, which touches the map.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.e("----------------------->执行了");
                handler.sendEmptyMessage(0);
            }
        }, 0, 5000);
        super.onResume();
    }

    /**
     * 页面置顶
     */
    private void scrolTotop() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the polling; onResume builds a new Timer, since a cancelled one cannot be
        // scheduled again.
        mTimer.cancel();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Sets all three dates to today and loads the two chart pages. Each page, once it finishes
     * loading, is sent its section's current date.
     */
    public void initWebView() {
        Calendar now = Calendar.getInstance();
        eventYear = now.get(Calendar.YEAR);
        eventMonth = now.get(Calendar.MONTH) + 1;
        eventDay = now.get(Calendar.DAY_OF_MONTH);
        eventYearTop = now.get(Calendar.YEAR);
        eventMonthTop = now.get(Calendar.MONTH) + 1;
        eventDayTop = now.get(Calendar.DAY_OF_MONTH);
        taskYear = now.get(Calendar.YEAR);
        taskMonth = now.get(Calendar.MONTH) + 1;
        taskDay = now.get(Calendar.DAY_OF_MONTH);
        // All three date strings use the form yyyy-MM-dd.
        eventDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        eventDateTop = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        taskDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        eventTime.setText(eventDate);
        // Shows eventDate, which at this point is the same day as eventDateTop.
        eventTopTime.setText(eventDate);
        taskTime.setText(taskDate);
        // Each web view loads its chart page first. The data call in onFinished waits for the
        // page, since the page must exist before it can receive the date.
        WebUtils.setWebInfo(eventWebView, Consts.EVENT_HTML_URL);
        eventWebView.setWebViewClient(new MyWebViewClient(new MyWebViewClient.OnWebviewPageFinished() {

            @Override
            public void onFinished() {
                getEventCount(eventDate, eventWebView);
            }
        }));
        WebUtils.setWebInfo(taskWebView, Consts.STATISTICS_HTML_URL);
        taskWebView.setWebViewClient(new MyWebViewClient(new MyWebViewClient.OnWebviewPageFinished() {

            @Override
            public void onFinished() {
                getTaskCompleteInfo(taskDate, taskWebView);
            }
        }));

    }

    /**
     * Hands the chosen date to WebUtils, which feeds the event chart loaded in the given web view.
     */
    public void getEventCount(String date, ProgressWebView webView) {
        WebUtils.DataInfo.getEventCount(date, webView);
    }

    /**
     * Same as getEventCount, but for the task completion chart; the first argument is passed as an
     * empty string.
     */
    public void getTaskCompleteInfo(String date, ProgressWebView webView) {
        WebUtils.DataInfo.getTaskCompleteInfo("", date, webView);
    }

    /**
     * 定位地图中心点，更换地图背景图片
     */
    public void centerMap() {
        // Both literal comparisons are false, so the else branch runs: the camera moves to the
        // user's saved location at zoom 14, and requestMapBackground is not reached from here.
        if ("魔鬼城".equals("园博园") || "魔鬼城".equals("珠江源")) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Config.mCenterLatLng, 14));
            requestMapBackground();
        } else {
            //central location
            try {
                double lat = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLatitude());
                double lng = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLongitude());
                changeCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 随着地图移动而移动背景
     */
    private void requestMapBackground() {
        // 设置地图覆盖物
        Glide.with(this).load("").asBitmap().into(new SimpleTarget<Bitmap>() {
            // Once the bitmap is ready, it is laid as a ground overlay stretched between Config's
            // southwest and northeast corner points.
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                //创建地图覆盖物经纬度范围
                LatLngBounds bounds = new LatLngBounds.Builder().include(Config.mSouthwestLatLng)
                        .include(Config.mNortheastLatLng).build();//西南、东北两个点经纬度
                //创建要显示的地图覆盖物
                BitmapDescriptor bdGround = BitmapDescriptorFactory.fromBitmap(resource);
                // Transparency 0 keeps the image opaque, and zIndex -1 places it beneath other
                // overlays, such as the staff markers.
                GroundOverlayOptions ooGround = new GroundOverlayOptions().positionFromBounds(bounds).image(bdGround)
                        .transparency(0f).zIndex(-1);
                aMap.addGroundOverlay(ooGround);
            }
        });
    }

    /**
     * 定时刷新地图上的人员位置
     */
    private Handler handler = new Handler() {
        // Created as a field, so it is bound to the main looper. Message 0 from the Timer triggers
        // a staff-position request, and other message codes are ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getMapData();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
