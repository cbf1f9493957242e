/*
 * Opens a map screen titled by the "number" extra and forwards the activity's lifecycle events to
 * the map view. onCreate sets the layout and title, then creates the map with the saved state,
 * sets the zoom and moves the logo. onResume, onPause, onDestroy and onSaveInstanceState each pass
 * the same event on to mapMV.
 */
package com.dravevel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.dravevel.scenic.mgc.R;

public class EleFollowDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.mapMV)
    MapView mapMV;

    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ele_follow_detail);
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        String number = getIntent().getStringExtra("number");
        // The layout's own title stays when the extra is missing or empty.
        if (!TextUtils.isEmpty(number)){
            headerTitleTV.setText(number);
        }
        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState){
        // mapMV.onCreate runs before getMap so the map is created with its saved state.
        mapMV.onCreate(savedInstanceState);

        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapMV.getMap();
        }

        aMap.getUiSettings().setLogoBottomMargin(-50);// 隐藏logo

        //设置地图缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapMV.onResume()实现地图生命周期管理
        mapMV.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapMV.onPause()实现地图生命周期管理
        mapMV.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapMV.onDestroy()实现地图生命周期管理
        if (mapMV != null){
            mapMV.onDestroy();
        }
    }

    /**
     * 保存地图状态
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapMV.onSaveInstanceState(outState)实现地图生命周期管理
        mapMV.onSaveInstanceState(outState);
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        finish();
    }

    @OnClick(R.id.controllerLL)
    public void controllerClick(){
        
    }
}
