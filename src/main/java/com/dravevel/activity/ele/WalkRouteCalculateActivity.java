/*
 * Runs walking navigation between two points passed as intent extras. onCreate creates the navi
 * view and registers this activity as its listener. Once the inherited navigation engine reports
 * it is ready, onInitNaviSuccess reads both points and asks for a walking route.
 * onCalculateRouteSuccess then starts guidance.
 */
package com.dravevel.activity.ele;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.model.NaviLatLng;
import com.dravevel.scenic.mgc.R;

/**
 * 步行算路界面
 */
public class WalkRouteCalculateActivity extends BaseActivity {

    private NaviLatLng myLocation;
    private NaviLatLng destLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        mAMapNaviView = findViewById(R.id.navi_view);
        // The navi view must receive onCreate with the saved state before it is used.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        mAMapNaviView.setNaviMode(1);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        Intent intent = getIntent();
        // Missing extras fall back to 0, which gives the point at latitude 0, longitude 0.
        myLocation = new NaviLatLng(intent.getDoubleExtra("myLat", 0), intent.getDoubleExtra("myLng", 0));
        destLocation = new NaviLatLng(intent.getDoubleExtra("destLat", 0), intent.getDoubleExtra("destLng", 0));
        // The route is requested only here, after initialisation has succeeded.
        mAMapNavi.calculateWalkRoute(myLocation, destLocation);
    }

    /**
     * 步行或者驾车算路成功。
     * 请注意  算路成功后导航SDK默认选择了第一条路线
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        mAMapNavi.startNavi(1);
    }

}
