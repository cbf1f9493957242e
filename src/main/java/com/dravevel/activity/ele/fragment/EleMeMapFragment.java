/*
 * Shows the current user's route track on a map inside ElectronicPatrolActivity. A button switches
 * the map between its normal height and the rest of the screen. onViewCreated creates the map
 * view, sets up each new map instance and fetches the track. The response centres the camera and,
 * when points exist, draws them as a red polyline fitted into view. The fragment forwards its
 * lifecycle calls to the map view and requests a background image on each resume. isMapBig and
 * mapHeight carry the toggle state between clicks.
 */
package com.dravevel.activity.ele.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.ElectronicPatrolActivity;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.android.Config;
import com.dravevel.base.BaseFragment;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Utils;
import com.dravevel.view.map.MapContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务-->地图
 */
public class EleMeMapFragment extends BaseFragment implements AMap.OnMapLoadedListener {
    private AMap aMap;
    private TextureMapView mapView;
    private UiSettings mUiSettings;
    @BindView(R.id.mapcontainer1)
    MapContainer mapcontainer;
    /**
     * Outline of the location accuracy circle, alpha 180 of 255.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * Fill of the accuracy circle, alpha 10 of 255, so it is nearly transparent.
     */
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    @BindView(R.id.activity_electron_an_imgbtn_JoinBigMap)
    ImageView mImgBtnJoinBigMap;
    /**
     * false means normal size. Every click on the toggle button flips it.
     */
    private boolean isMapBig = false;
    private int windowHeight;
    /**
     * Height measured just before enlarging and restored when shrinking back.
     */
    private int mapHeight;

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView = view.findViewById(R.id.map);
        // The map view needs onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);//此方法必须重写
        initMap();
        // Casting getActivity assumes the host is ElectronicPatrolActivity. Any other host throws
        // ClassCastException here and in the click handler.
        mapcontainer.setScrollView(((ElectronicPatrolActivity) getActivity()).getScrollView(), null);
        mImgBtnJoinBigMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMapBig) {
                    // Captured before the layout changes so the else branch can put it back.
                    mapHeight = mapView.getHeight();
                    ((ElectronicPatrolActivity) getActivity()).dismisBottomAndTop();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
                    int[] location = new int[2];
                    ((ElectronicPatrolActivity) getActivity()).getLocationOnScreen(location);
                    WindowManager wm = getActivity().getWindowManager();
                    windowHeight = wm.getDefaultDisplay().getHeight();
                    // Makes the map reach from the vertical offset in location[1] to the bottom of
                    // the display. For example, a 1920 px display with location[1] = 200 gives a
                    // 1720 px map.
                    params.height = windowHeight - location[1];
                    mapView.setLayoutParams(params);
                    mapView.invalidate();
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_small);
                    isMapBig = true;
                } else {
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_big);
                    ((ElectronicPatrolActivity) getActivity()).showBottomAndTop();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
                    params.height = mapHeight;
                    mapView.setLayoutParams(params);
                    mapView.invalidate();
                    isMapBig = false;
                }
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ele_me_map;
    }

    private void initMap() {
        // A recreated view brings a new map, which gets the settings and the track too.
        if (aMap != mapView.getMap()) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setOnMapLoadedListener(this);
            mUiSettings.setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);//显示默认的定位按钮
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            setupLocationStyle();
            // The track is fetched from inside this check, so it is requested once per map
            // instance.
            getData();
        }
    }

    // 自定义定位蓝点图标
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Sends the user's vcode, personId and the value from ComUtils.getNowYearNoMill. The work
        // runs on IO and the callbacks run on the main thread, where the map may be changed.
        Api.getInstance(2).getMeRouteData(SmartApplication.getInstance().getUser_2().getVcode(), SmartApplication.getInstance().getUser_2().getPersonId(), ComUtils.getNowYearNoMill()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EleTaskMeBean>() {
                    @Override
                    public void accept(EleTaskMeBean eleTaskMeBean) throws Exception {
                        // Runs before the code check, so the camera is positioned even for a
                        // failed or empty reply. Drawing the track afterwards moves the camera
                        // again.
                        centerMap();
                        if (eleTaskMeBean.getCode() == 0) {
                            // A polyline is drawn only when at least one point came back.
                            if (eleTaskMeBean.getData().getDatas().size() > 0) {// 有巡航轨迹 添加线段
                                addSolidPolyline(eleTaskMeBean);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the map is still centred, just without a track.
                        centerMap();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();//此方法必须重写
        // Requested on every resume, and each successful load calls addGroundOverlay once more.
        requestMapBackground();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause(); //此方法必须重写
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);//此方法必须重写
    }


    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the map view's onCreate in onViewCreated.
        mapView.onDestroy();// 此方法必须重写
    }

    /**
     * 画线
     */
    public void addSolidPolyline(EleTaskMeBean eleTaskMeBean) {
        // Any exception, such as a coordinate string that Double.valueOf cannot parse, is printed.
        // Then no line is drawn and the camera keeps the view set by centerMap.
        try {
            List<LatLng> mCurrentList = new ArrayList<>();
            LatLngBounds.Builder build = new LatLngBounds.Builder();

            for (int i = 0; i < eleTaskMeBean.getData().getDatas().size(); i++) {
                // Coordinates arrive as strings and are parsed one point at a time.
                double lat = Double.valueOf(eleTaskMeBean.getData().getDatas().get(i).getLatitude());
                double lng = Double.valueOf(eleTaskMeBean.getData().getDatas().get(i).getLongitude());
                if("魔鬼城".equals("园博园")){ //坐标转换处理
                    Coordinate coordinate = Utils.TianToGao(lat, lng);
                    LatLng mCurrentlat = new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
                    mCurrentList.add(mCurrentlat);
                    build.include(mCurrentlat); // 存入容器中
                }else{
                    LatLng mCurrentlat = new LatLng(lat, lng);
                    mCurrentList.add(mCurrentlat);
                    build.include(mCurrentlat); // 存入容器中
                }
            }

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(10);
            polylineOptions.color(getResources().getColor(R.color.red));
            polylineOptions.visible(true);

            for (int i = 0; i < mCurrentList.size(); i++) {
                polylineOptions.add(mCurrentList.get(i));
            }

            // Points are added in the order the server returned them, and the line joins them in
            // that sequence.
            aMap.addPolyline(polylineOptions);
            LatLngBounds bounds = build.build();  // 生成容器
            // A one-point track gives bounds of zero size around that point.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 150);//所有点的经纬度可见， 150为留白
            // Jumps without animation, replacing the centre set by centerMap.
            aMap.moveCamera(cameraUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 居中显示地图
     */
    public void centerMap() {

        // 特定景区使用配置的中心点和背景图
        if ("魔鬼城".equals("园博园") || "魔鬼城".equals("珠江源")) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Config.mCenterLatLng, 14));
            LatLngBounds bounds = new LatLngBounds.Builder().include(Config.mSouthwestLatLng).include(Config.mNortheastLatLng).build();
            requestMapBackground();
        } else {
            try {
                // The user's stored coordinates are strings. If either fails to parse, the
                // exception is printed and the camera does not move. Otherwise the map centres
                // there at zoom 14.
                double mCenterLatitude = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLatitude());
                double mCenterlongitude = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLongitude());
                LatLng centerlat = new LatLng(mCenterLatitude, mCenterlongitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerlat, 14));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置地图背景图
     */
    private void requestMapBackground() {

        Glide.with(this).load("").asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The image is stretched over the rectangle from Config.mSouthwestLatLng to
                // Config.mNortheastLatLng.
                LatLngBounds bounds = new LatLngBounds.Builder().include(Config.mSouthwestLatLng).include(Config.mNortheastLatLng).build();
                BitmapDescriptor bdGround = BitmapDescriptorFactory.fromBitmap(resource);
                // zIndex -1 keeps the image beneath overlays with a higher zIndex. Transparency 0
                // draws it fully opaque.
                GroundOverlayOptions ooGround = new GroundOverlayOptions().positionFromBounds(bounds).image(bdGround).transparency(0f).zIndex(-1);
                aMap.addGroundOverlay(ooGround);
            }
        });
    }
}
