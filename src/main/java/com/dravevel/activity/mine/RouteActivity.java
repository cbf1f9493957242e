/*
 * Places two points from the intent on a map with markers, a dotted line and a camera that frames
 * both, shows their straight-line distance, and opens WalkRouteCalculateActivity with the same
 * coordinates when the navigation view is tapped. The MapView receives each lifecycle call the
 * activity gets, as AMap's map view requires.
 */
package com.dravevel.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.ele.WalkRouteCalculateActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;

/**
 * 路线: my position and the patrol point on the map, their distance, and walking navigation to the
 * point. Extras "startpoint"/"stoppoint" = double[]{latitude, longitude}.
 */
public class RouteActivity extends BaseFragmentActivity {

    private MapView mapView;
    private LatLng start;
    private LatLng stop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_route);
        super.onCreate(savedInstanceState);
        // Both extras are required and must hold latitude at index 0 and longitude at index 1; a
        // missing one yields null and the indexing throws.
        double[] startArr = getIntent().getDoubleArrayExtra("startpoint");
        double[] stopArr = getIntent().getDoubleArrayExtra("stoppoint");
        start = new LatLng(startArr[0], startArr[1]);
        stop = new LatLng(stopArr[0], stopArr[1]);
        ((TextView) findViewById(R.id.headerTitleTV)).setText("路线");
        findViewById(R.id.headerBackIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The distance in metres comes back as a float and the cast truncates it, so 152.9 becomes
        // 152 before formatting.
        int meters = (int) AMapUtils.calculateLineDistance(start, stop);
        ((TextView) findViewById(R.id.route_distance)).setText("直线距离：" + ComUtils.getFriendlyLength(meters));
        findViewById(R.id.route_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are passed on as four separate doubles under new keys, not as
                // the arrays this screen received.
                Intent intent = new Intent(RouteActivity.this, WalkRouteCalculateActivity.class);
                intent.putExtra("myLat", start.latitude);
                intent.putExtra("myLng", start.longitude);
                intent.putExtra("destLat", stop.latitude);
                intent.putExtra("destLng", stop.longitude);
                startActivity(intent);
            }
        });
        mapView = findViewById(R.id.route_map);
        // The map view must receive onCreate with the saved state before getMap is used below.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(start).title("我的位置")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        aMap.addMarker(new MarkerOptions().position(stop).title("巡检点"));
        aMap.addPolyline(new PolylineOptions().add(start, stop).width(8).color(Color.rgb(30, 136, 229)).setDottedLine(true));
        // The 150 is the padding in pixels around the box holding both points.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(start).include(stop).build(), 150));
    }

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
        // Forwarding onDestroy releases the map view's resources along with the activity.
        mapView.onDestroy();
    }
}
