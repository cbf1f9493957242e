/*
 * Shows a plan on an AMap map view inside a fragment. addMarkersToMap turns each data point of an
 * ElePlanEty into a labelled marker, fits the camera around the markers and joins them with a
 * polyline; centerMap moves the camera and clearMap wipes the map. onViewCreated creates the map
 * view and gets the AMap through initMap, so the drawing methods must run after it. The fragment
 * passes resume, pause, state saving and view destruction on to the map view. A button switches
 * the map between its layout height and a height that reaches the bottom of the display, and asks
 * the hosting ElectronicPatrolActivity to hide or show its top and bottom bars.
 */
package com.dravevel.activity.ele.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.ElectronicPatrolActivity;
import com.dravevel.activity.ele.bean.ElePlanEty;
import com.dravevel.android.Config;
import com.dravevel.base.BaseFragment;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.Utils;
import com.dravevel.view.map.MapContainer;

import java.util.ArrayList;
import java.util.List;

public class ElePlanMapFragment extends BaseFragment implements AMap.OnMapLoadedListener{


    @BindView(R.id.mapcontainer1)
    MapContainer mapcontainer;
    private ImageView mImgOverlay;
    private TextView mTvOverlay;
    private TextureMapView mapView;
    private AMap aMap;
    @BindView(R.id.activity_electron_an_imgbtn_JoinBigMap)
    ImageView mImgBtnJoinBigMap;
    private UiSettings mUiSettings;
    /**
     * Toggle state for the size button: false while the map has its layout height, true while it
     * is stretched.
     */
    private boolean isMapBig=false;
    /**
     * Height the map had just before it was stretched, restored on the next click; only the expand
     * branch writes it, so it always holds the height before stretching.
     */
    private int mapHeight;
    private int windowHeight;


    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapView=view.findViewById(R.id.map);
        // The map view needs onCreate with the saved state before initMap calls getMap. The other
        // lifecycle callbacks are forwarded in onResume, onPause, onSaveInstanceState and
        // onDestroyView.
        mapView.onCreate(savedInstanceState);
        initMap();

        // Hands the activity's scroll view to the map container; the cast means the fragment must
        // be hosted by ElectronicPatrolActivity, and any other host throws ClassCastException here
        // and in the click handler.
        mapcontainer.setScrollView(((ElectronicPatrolActivity)getActivity()).getScrollView(),null);
        mImgBtnJoinBigMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isMapBig){
                    // The current height must be read before the layout params change, otherwise
                    // the collapse branch would have no height to restore.
                    mapHeight = mapView.getHeight();
                    ((ElectronicPatrolActivity)getActivity()).dismisBottomAndTop();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
                    int[] location=new int[2];
                    ((ElectronicPatrolActivity)getActivity()).getLocationOnScreen(location);
                    WindowManager  mWindowManager = getActivity().getWindowManager();
                    windowHeight= mWindowManager.getDefaultDisplay().getHeight();
                    // The map is stretched from the y position the activity writes into location
                    // down to the bottom of the display; for example a display height of 1920 and
                    // a y of 300 give a map height of 1620.
                    params.height = windowHeight-location[1];
                    mapView.setLayoutParams(params);
                    mapView.invalidate();
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_small);
                    isMapBig=true;
                }else{
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_big);
                    ((ElectronicPatrolActivity)getActivity()).showBottomAndTop();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
                    // Restores the height saved by the previous expand click; both branches cast
                    // to RelativeLayout.LayoutParams, so the map view's parent must be a
                    // RelativeLayout.
                    params.height = mapHeight;
                    mapView.setLayoutParams(params);
                    mapView.invalidate();
                    isMapBig=false;
                }
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ele_plan_map;
    }



    private void initMap() {
        // The guard keeps the load listener and UI settings from being applied twice to the same
        // map; a recreated view brings a new map, which gets them.
        if (aMap != mapView.getMap()) {
            aMap = mapView.getMap();
            mUiSettings=aMap.getUiSettings();
            aMap.setOnMapLoadedListener(this);
            mUiSettings.setZoomControlsEnabled(false);//缩放按钮 默认显示
        }
    }

    /**
     * Removes everything drawn on the map, including markers, the polyline and any ground overlay;
     * aMap is only set by initMap, so this needs onViewCreated to have run first.
     */
    public void clearMap(){
        aMap.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the map view together with the fragment's view; aMap keeps its reference until
        // the next initMap replaces it.
        mapView.onDestroy();
    }

    /**
     * 在地图上添加marker
     */
    public void addMarkersToMap(ElePlanEty planEty) {

        // Any exception, such as a latitude or longitude string that Double.valueOf cannot parse,
        // stops the rest of the work: markers added so far stay on the map, but the camera move
        // and the polyline are skipped.
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            List<LatLng> points=new ArrayList<LatLng>();
            LatLng mCurrentlat;
            // Each data entry becomes one point, in list order; that point goes into the polyline
            // list, into a non-draggable marker whose icon shows the entry's name and status, and
            // into the bounds builder.
            for (int i = 0; i < planEty.getDatas().size(); i++) {
                double lat = Double.valueOf(planEty.getDatas().get(i).getLatitude());
                double lng = Double.valueOf(planEty.getDatas().get(i).getLongitude());
                if ("魔鬼城".equals("园博园")) {
                    Coordinate gao = Utils.TianToGao(lat, lng);
                    mCurrentlat = new LatLng(gao.getLatitude(), gao.getLongitude());
                    points.add(mCurrentlat);
                    aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(getMyView(planEty.getDatas().get(i).getName(),planEty.getDatas().get(i).getStatus())))
                            .position(mCurrentlat)
                            .draggable(false));
                    builder.include(mCurrentlat);
                } else {
                    mCurrentlat = new LatLng(lat, lng);
                    points.add(mCurrentlat);
                    aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(getMyView(planEty.getDatas().get(i).getName(),planEty.getDatas().get(i).getStatus())))
                            .position(mCurrentlat)
                            .draggable(false));
                    builder.include(mCurrentlat);
                }
            }
            LatLngBounds bounds = builder.build();
            // Fits the camera so that every marker lies inside the view, with 150 pixels of
            // padding.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,150));
            // The polyline is added after the markers and links the points in the same order as
            // the data list.
            addSolidPolyline(points);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a marker icon by inflating a new layout on each call, with the site image and the
     * given text; status 3 colours the text with R.color.text and every other status with
     * R.color.main. mTvOverlay and mImgOverlay are overwritten on each call, so they only point
     * into the last icon built.
     */
    protected View getMyView(String txt,int status) {
        View view=getActivity().getLayoutInflater().inflate(R.layout.item_an_overlay,null);
        mTvOverlay=view.findViewById(R.id.item_index_tvan);
        mImgOverlay=view.findViewById(R.id.item_map_imgan);
        if(status==3){
            mTvOverlay.setTextColor(getResources().getColor(R.color.text));
        }else{
            mTvOverlay.setTextColor(getResources().getColor(R.color.main));
        }
        mImgOverlay.setImageResource(R.mipmap.site);
        mTvOverlay.setText(txt);
        return view;
    }
    //定位到当前位置
    public void centerMap(){
        if("魔鬼城".equals("园博园")||"魔鬼城".equals("珠江源")){
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Config.mCenterLatLng, 14));
            requestMapBackground();
        }else{
            // Centres on the stored user's coordinates at zoom level 10; a missing user or a
            // coordinate string that cannot be parsed throws inside the try, the exception is
            // printed and the camera stays where it was.
            try {
                double lat = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLatitude());
                double lng = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLongitude());
                LatLng centerlat = new LatLng(lat, lng);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerlat, 10));
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    private void requestMapBackground() {
        Glide.with(this).load("").asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // When the bitmap is ready, it is stretched over the rectangle between the
                // configured southwest and northeast corners, fully opaque, with z-index -1 so
                // that markers and polylines draw above it.
                LatLngBounds bounds = new LatLngBounds.Builder()
                        .include(Config.mSouthwestLatLng)
                        .include(Config.mNortheastLatLng)
                        .build();
                BitmapDescriptor bdGround = BitmapDescriptorFactory
                        .fromBitmap(resource);
                GroundOverlayOptions ooGround = new GroundOverlayOptions()
                        .positionFromBounds(bounds)
                        .image(bdGround).transparency(0)
                        .zIndex(-1);
                aMap.addGroundOverlay(ooGround);
            }
        });
    }

    /**
     * Draws one line of width 12 in R.color.main through the points in list order; with fewer than
     * two points there is no segment to show.
     */
    private void addSolidPolyline(List<LatLng>points) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(12);
        polylineOptions.color(getResources().getColor(R.color.main));
        polylineOptions.visible(true);
        for (int i=0;i<points.size();i++){
            polylineOptions.add(points.get(i));
        }
        aMap.addPolyline(polylineOptions);
    }
}
