/*
 * Shows the same alarm events as OutListFragment on an AMap map, one marker per event, with the
 * same summary counts and the all, unviewed and viewed segment filter. init registers for
 * EvenbusKey, wires the tabs and calls getMapData with the host's year. onViewCreated creates the
 * map view, and initMap takes aMap from it. Each response clears the map and then either draws
 * markers and fits the camera around them, or, when there are no events or the request fails,
 * centres on the user's stored coordinates. The type and year fields are shared by the tab
 * listener, Event and every request, and the host must be OutPoliceMainActivity.
 */
package com.dravevel.activity.outpolice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.outpolice.bean.EvenbusKey;
import com.dravevel.activity.outpolice.bean.OutMap;
import com.dravevel.android.Config;
import com.dravevel.base.BaseFragment;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.view.map.MapContainer;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutMapFragment extends BaseFragment implements AMap.OnMapLoadedListener {
    @BindView(R.id.tl_1)
    SegmentTabLayout mSegTabLayout;
    @BindView(R.id.mapcontainer1)
    MapContainer mapcontainer;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_uncomplte)
    TextView tvUncomplte;
    /**
     * Positions 0, 1 and 2 map to type "", "0" and "1", the filter sent to getOutMap.
     */
    private String[] mTitles = {"全部", "未查看", "已查看"};
    /**
     * Point at the parts of the marker view markerView built most recently; only markerView uses
     * them.
     */
    private ImageView mImgOverlay;
    private TextView mTvOverlay;
    private String type = "";
    private String year = "";

    @BindView(R.id.ll_toptag)
    LinearLayout mLL_top;

    @BindView(R.id.tv_tag)
    TextView mTv_un;

    /**
     * Found in onViewCreated rather than bound. Its lifecycle is forwarded by hand in onResume,
     * onPause, onSaveInstanceState and onDestroyView.
     */
    private TextureMapView mapView;
    /**
     * Null until initMap runs and again after onDestroyView; both request callbacks use it.
     */
    private AMap aMap;
    private UiSettings mUiSettings;

    @Override
    public void init(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mSegTabLayout.setTabData(mTitles);
        mSegTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        type = "";
                        getMapData();
                        break;
                    case 1:
                        type = "0";
                        getMapData();
                        break;
                    case 2:
                        type = "1";
                        getMapData();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Read before the first request so the map starts on the year the host shows.
        year = ((OutPoliceMainActivity) getActivity()).getTime();
        getMapData();

    }

    private void addOverlayToMap() {
        //设置地图中心点及缩放级别
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Config.mCenterLatLng, 14f));
        requestMapBackground();
    }

    private void requestMapBackground() {
        //用Glide加载背景图并作为地面覆盖物添加到地图
        Glide.with(this)
                .load("")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The image is stretched over the rectangle spanned by the two configured
                        // corners, kept fully opaque, and drawn at zIndex -1 so markers stay above
                        // it.
                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(Config.mSouthwestLatLng)
                                .include(Config.mNortheastLatLng)
                                .build();
                        BitmapDescriptor bdGround = BitmapDescriptorFactory.fromBitmap(resource);
                        GroundOverlayOptions ooGround = new GroundOverlayOptions()
                                .positionFromBounds(bounds)
                                .image(bdGround)
                                .transparency(0f)
                                .zIndex(-1);
                        aMap.addGroundOverlay(ooGround);
                    }
                });
    }

    private void getMapData() {
        // Same threading as the list fragment: io thread for the call, main thread for the
        // callback, and the subscription passed to addDisposable.
        Api.getInstance(2).getOutMap(SmartApplication.getInstance().getUser_2().getVcode(), year, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OutMap>() {
                    @Override
                    public void accept(OutMap outMap) throws Exception {
                        ((OutPoliceMainActivity) getActivity()).scrollTotop();
                        // Same label rules as the list: only the all filter shows the total row;
                        // "0" puts the unviewed count and "1" the viewed count into tvUncomplte.
                        if (type.equals("0")) {
                            mTv_un.setText("未查看报警数:");
                            mLL_top.setVisibility(View.GONE);
                            tvUncomplte.setText(outMap.getData().getCompletion().getUnComplete() + "");
                        } else if (type.equals("1")) {
                            mLL_top.setVisibility(View.GONE);
                            mTv_un.setText("已查看报警数:");
                            tvUncomplte.setText(outMap.getData().getCompletion().getComplete() + "");
                        } else {
                            mLL_top.setVisibility(View.VISIBLE);
                            mTv_un.setText("未查看报警数:");
                            tvAll.setText(outMap.getData().getCompletion().getSum() + "");
                            tvUncomplte.setText(outMap.getData().getCompletion().getUnComplete() + "");
                        }
                        // With at least one event, all markers are redrawn. With none, the old
                        // markers are cleared and the camera moves to the user's position at the
                        // current zoom.
                        if (outMap.getData().getCountEvent().size() > 0) {
                            addMarkerToMap(outMap);
                        } else {
                            aMap.clear();
                            // Both coordinates are stored as strings and parsed here; a
                            // non-numeric or null value throws.
                            LatLng latLng = new LatLng(Double.parseDouble(SmartApplication.getInstance().getUser_2().getLatitude()), Double.parseDouble(SmartApplication.getInstance().getUser_2().getLongitude()));
                            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((OutPoliceMainActivity) getActivity()).scrollTotop();
                        // Errors also clear the map, so markers from an earlier filter do not stay
                        // on screen after a failed request.
                        aMap.clear();
                        LatLng latLng = new LatLng(Double.parseDouble(SmartApplication.getInstance().getUser_2().getLatitude()), Double.parseDouble(SmartApplication.getInstance().getUser_2().getLongitude()));
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    }
                });
    }

    private void addMarkerToMap(OutMap outMap) {
        // Clearing first removes the previous markers and any ground overlay added earlier.
        aMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < outMap.getData().getCountEvent().size(); i++) {
            // Coordinates come from getLatitudes and getLongitude as strings; an unparsable value
            // throws.
            LatLng latLng = new LatLng(Double.parseDouble(outMap.getData().getCountEvent().get(i).getLatitudes()), Double.parseDouble(outMap.getData().getCountEvent().get(i).getLongitude()));
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(markerView(outMap.getData().getCountEvent().get(i).getName(), outMap.getData().getCountEvent().get(i).getConfirm())))
                    .position(latLng)
                    .draggable(false));
            // The bean travels with the marker, so code holding the marker can get the event back
            // with getObject.
            marker.setObject(outMap.getData().getCountEvent().get(i));
            // Every position widens the bounds. The camera then fits them with 150 pixels of
            // padding, so markers at both ends of the area stay clear of the view edges.
            builder.include(latLng);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView = view.findViewById(R.id.map);
        // Must run before initMap calls getMap; it gets the saved state so the map can restore
        // itself.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_out_map;
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check turns a second call with the same view into a no-op; onDestroyView resets
        // aMap so that a new view gets its own map.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setOnMapLoadedListener(this);
            mUiSettings.setZoomControlsEnabled(false);
            mapcontainer.setScrollView(((OutPoliceMainActivity) getActivity()).getScrollView(), null);
            if ("魔鬼城".equals("园博园") || "魔鬼城".equals("珠江源")) {
                addOverlayToMap();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map resumes with the fragment, and then the host is scrolled to the top.
        mapView.onResume();
        ((OutPoliceMainActivity) getActivity()).scrollTotop();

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

    /**
     * amap 地图销毁
     */
    @Override
    public void onDestroy() {
        // Pending requests are released here; the map and the EventBus registration go with the
        // view in onDestroyView.
        super.onDestroy();
        unDisposable();
    }

    /**
     * Registered in initMap; finishing the map load triggers nothing here.
     */
    @Override
    public void onMapLoaded() {

    }

    /**
     * Inflates a new view on every call, because each marker icon is built from its own view.
     * mTvOverlay and mImgOverlay end up pointing at the last view built. A confirm of "1" gives the
     * viewed style; a null confirm throws.
     */
    protected View markerView(String name, String confirm) {
        // Inflated with no parent, so it stays detached and serves only as the source of a marker
        // icon.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_outpolice_overlay, null);
        mTvOverlay = view.findViewById(R.id.item_person_tv);
        mImgOverlay = view.findViewById(R.id.item_person_img);
        if (confirm.equals("1")) {
            mTvOverlay.setTextColor(getResources().getColor(R.color.text));
            mImgOverlay.setImageResource(R.drawable.done);
        } else {
            mTvOverlay.setTextColor(getResources().getColor(R.color.orange));
            mImgOverlay.setImageResource(R.drawable.orange);
        }
        mTvOverlay.setText(name);
        return view;
    }

    /**
     * Cancels requests, destroys this view's map and drops aMap, so a recreated view's map is taken
     * in initMap. The registration made in init, which runs with each new view, ends here too.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unDisposable();
        mapView.onDestroy();
        aMap = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers the EvenbusKey to every registered subscriber. If the list fragment is
     * also registered, both reload for the new year, each with its own filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EvenbusKey messageEvent) {
        year = messageEvent.getYear();
        getMapData();
    }
}
