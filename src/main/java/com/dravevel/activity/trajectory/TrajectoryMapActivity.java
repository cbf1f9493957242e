/*
 * Draws one person's track for a single day as a red polyline on an AMap map. onCreate passes its
 * state to the MapView, sets the day to today, starts the request and then gets the map. The
 * request runs on an IO thread and its result is handled on the main thread. A response with code
 * 0 and at least one point is drawn, and the camera is fitted to it. Any other response, or an
 * error, clears the map and centres it on the coordinates stored for the logged-in user. The date
 * button picks another day and repeats the request.
 */
package com.dravevel.activity.trajectory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;
import com.dravevel.view.CenterDrawableTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Describe:  画点轨迹地图
 */

public class TrajectoryMapActivity extends BaseActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.advice_filter_time)
    CenterDrawableTextView mStartTime;
    /**
     * Obtained once in initMap and then reused for every draw, clear and camera move.
     */
    private AMap aMap;
    private MapView mapView;
    private UiSettings mUiSettings;
    /**
     * The single query date in yyyy-MM-dd form, also shown on the date button.
     */
    private String eventDateTop="";
    /**
     * Year, 1-based month and day of the query date, used to preselect the picker.
     */
    private int eventYear;
    private int eventMonth;
    private int eventDay;
    private int persionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// MapView 需跟随 Activity 生命周期
        Calendar c1 = Calendar.getInstance();
        eventYear=c1.get(Calendar.YEAR);
        eventMonth=c1.get(Calendar.MONTH)+1;
        eventDay=c1.get(Calendar.DAY_OF_MONTH);
        eventDateTop= DateUtil.formatDate(new Date(),"yyyy-MM-dd");
        mStartTime.setText(eventDateTop);
        // getData starts before initMap, but its callbacks are posted to the main thread and run
        // after onCreate returns, by which time aMap has been set.
        getData();
        initMap();
    }
    private void getData() {
        // Read again on every call, so it is always the persionid extra, or 0 if that extra is
        // absent.
        persionId = getIntent().getIntExtra("persionid", 0);
        // Requests the route for the vcode, person id and the one date in eventDateTop; the
        // network work runs on an IO thread and the results come back on the main thread.
        addDisposable(Api.getInstance(2)
                .getMeRouteData(SmartApplication.getInstance().getUser_2().getVcode(),persionId+"",eventDateTop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EleTaskMeBean>() {
                    @Override
                    public void accept(EleTaskMeBean responseData) throws Exception {
                        // A non-zero code or an empty point list counts as no track: the map is
                        // cleared and recentred.
                        if(responseData.getCode()==0&&responseData.getData().getDatas().size()>0){
                            addSolidPolyline(responseData);
                        }else{
                            ToastUtils.showLongToast("暂无轨迹!");
                            aMap.clear();
                            centerMap();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // clear removes only overlays, so the camera move made by centerMap stays
                        // in effect whichever of the two runs first.
                        centerMap();
                        aMap.clear();
                        ToastUtils.showLongToast("暂无轨迹!");
                    }
                }));
    }

    /**
     * 这个是添加多个定位点
     */
    public void addSolidPolyline(EleTaskMeBean responseData) {
        try {
            // The previous track is removed first, so each date shows only its own line.
            aMap.clear();
            List<LatLng> points = new ArrayList<LatLng>();
            // The builder collects every point so that the camera can later fit all of them.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < responseData.getData().getDatas().size(); i++) {
                //转坐标
                double lat = Double.valueOf(responseData.getData().getDatas().get(i).getLatitude());
                double lng = Double.valueOf(responseData.getData().getDatas().get(i).getLongitude());
                if("魔鬼城".equals("园博园")){
                    Coordinate gao = Utils.TianToGao(lat, lng);
                    LatLng mCurrentlat = new LatLng(gao.getLatitude(), gao.getLongitude());
                    points.add(mCurrentlat);
                    builder.include(mCurrentlat);
                }else {
                    LatLng mCurrentlat = new LatLng(lat, lng);
                    points.add(mCurrentlat);
                    builder.include(mCurrentlat);
                }
            }
            PolylineOptions polylineOptions = new PolylineOptions();
            // A 10-wide red line joins the points in the order the response lists them.
            polylineOptions.width(10);
            polylineOptions.color(getResources().getColor(R.color.red));
            polylineOptions.visible(true);
            for (int i = 0; i < points.size(); i++) {
                polylineOptions.add(points.get(i));
            }
            aMap.addPolyline(polylineOptions);
            LatLngBounds bounds = builder.build();
            // The camera fits the bounding box of all points, with 150 pixels of padding.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //景区中心位置标点
    private void centerMap() {
        try {
            // The centre comes from latitude and longitude strings on the logged-in user; if
            // either fails to parse, the camera stays where it was.
            double lat = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLatitude());
            double lng = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLongitude());
            LatLng centerlat = new LatLng(lat, lng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerlat, 14));// 缩放比例：14（数字越大地图越详细）
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trajectory_map;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("巡更轨迹");
    }
    //初始化高德地图
    private void initMap() {
        // The guard keeps the same map on repeat calls; the zoom buttons are turned off.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
        }
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    /**
     * Each lifecycle step is forwarded to the MapView to pair with the mapView.onCreate call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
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
        mapView.onDestroy();
    }

    @OnClick({R.id.headerBackIV, 2131296661, R.id.advice_filter_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            // The picker spans a fixed earliest day up to today, adding 1 to the zero-based
            // Calendar month, and opens on the current query date.
            case R.id.advice_filter_time:
                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                picker.setGravity(Gravity.BOTTOM);
                Calendar c1 = Calendar.getInstance();
                picker.setWidth(picker.getScreenWidthPixels());
                picker.setRangeStart(2016, 10, 14);
                picker.setRangeEnd(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH)+1, c1.get(Calendar.DAY_OF_MONTH));
                picker.setSelectedItem(eventYear, eventMonth, eventDay);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);
                        // A pick replaces the whole query day and reloads, and the new day's
                        // polyline replaces the old one.
                        eventYear=Integer.parseInt(year);
                        eventMonth=Integer.parseInt(month);
                        eventDay=Integer.parseInt(day);
                        eventDateTop = year + "-" + month + "-" + day;
                        mStartTime.setText(eventDateTop);
                        getData();
                    }
                });
                picker.show();
                break;
        }
    }



}
