/*
 * Shows a staff sign-in screen: an AMap map centred on the user's position, today's date and time,
 * the scenic area name, the resolved address and this person's sign-in count, and submits a
 * sign-in to the server. onCreate fills the header and labels, checks platform location
 * permissions and GPS, sets up the map and the location client, then asks RxPermissions for
 * storage, location and phone-state access and starts locating only after the grant. The
 * GaoDeLocation callback stores the latest coordinates and address in mLat, mLon and
 * lastLocationDesc, drops a marker and recentres the map. The sign-in and locate buttons read
 * those fields, so neither can act before the first fix. Network calls subscribe on the io
 * scheduler, deliver on the main thread and hand their disposables to addDisposable.
 */
package com.dravevel.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravevel.activity.rxprimiss.RxPermissions;
import com.dravevel.android.Config;
import com.dravevel.entity.LeaderSignInCount;
import com.dravevel.entity.MySign;
import com.dravevel.entity.SignNum;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.services.GaoDeLocation;
import com.dravevel.util.DateUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 * @describe	签到activity
 * </pre>
 */
public class SigninActivity extends BaseFragmentActivity implements SensorEventListener {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headerRightTV)
    TextView headerRightTV;
    @BindView(R.id.mapMV)
    MapView mapMV;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.scenicTV)
    TextView scenicTV;
    @BindView(R.id.locationTV)
    TextView locationTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.signInCountTV)
    TextView signInCountTV;
    /**
     * Locate button; initViews gives it a listener that recentres the camera on the last stored
     * fix.
     */
    @BindView(R.id.img_location)
    ImageView mImgLocation;
    private AMap aMap;
    //最近一次定位得到的地址信息
    private String lastLocationDesc = "";
    /**
     * Last fix coordinates, boxed so that null means no fix yet; written only by the GaoDeLocation
     * callback and read by the locate button and judgeZJYSign.
     */
    private Double mLat, mLon;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initViews reads the bound view fields right
        // after it, so they must be bound by the time the base onCreate returns.
        setContentView(R.layout.activity_signin);
        super.onCreate(savedInstanceState);
        initViews();
        // 获取系统权限
        getPermissions();
        // initMap must run before initMapLocation, because the location callback adds a marker to
        // aMap and moves its camera.
        initMap(savedInstanceState);
        initMapLocation();
        // 读取存储、定位权限
        RxPermissions permissions = new RxPermissions(this);
        // A second permission request covering five permissions; the flag it emits decides whether
        // startLocation runs, and on refusal a message is shown through LogUtils.t and the label
        // keeps its initial text.
        permissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted) {
                            startLocation();
                        } else {
                            LogUtils.t(SigninActivity.this, "你取消了定位权限!");
                        }
                    }
                });
        // 景区名匹配时加载离线图到地图显示
        if ("魔鬼城".equals("园博园")) {
            addOverlayToMap();
        }
    }

    // 初始化定位
    private void initMapLocation() {
        locationTV.setText("定位中...");
        // The client is created here but only started in startLocation after the permission grant;
        // destroyLocation releases it.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // Position and address arrive through GaoDeLocation's listener, and each onResult replaces
        // the stored coordinates.
        GaoDeLocation gaoDeLocation = new GaoDeLocation();
        gaoDeLocation.init(getApplicationContext(), new GaoDeLocation.OnGetCurrentLocationLisner() {
            @Override public void onResult(String adCode, String result, double lat, double lon,
                    String adcode) {
                mLat = lat;
                mLon = lon;
                // An empty address leaves lastLocationDesc and the label as they were; commitSign
                // needs a non-empty value.
                if (!TextUtils.isEmpty(result)) {
                    lastLocationDesc = result;
                    locationTV.setText(result);
                }
                LatLng currentLatLng = new LatLng(lat, lon);
                // Places a non-draggable marker at the fix, then centres the camera on it.
                aMap.addMarker(new MarkerOptions().icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.user_signin_icon_position))
                        .position(currentLatLng).draggable(false));
                moveCenter(lat, lon);
            }

            @Override public void onError(String errormsg) {
                // Only the label changes; mLat, mLon and lastLocationDesc keep any earlier values.
                locationTV.setText("定位失败!");
            }
        });
    }

    /**
     * Jumps the camera without animation to the point at zoom level 16; used after each fix and by
     * the locate button.
     */
    public void moveCenter(double lat, double lon) {
        CameraUpdate cameraUpdate =
                CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16);
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Builds the client settings: high-accuracy mode without GPS priority, a 30000 ms network
     * timeout, a single fix with a reverse-geocoded address, and Wi-Fi scanning and cached fixes
     * allowed.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // setLocationProtocol is called on the class, so the HTTP setting is static and not
        // limited to mOption.
        AMapLocationClientOption
                .setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(
                AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    /**
     * Both are null until initMapLocation and again after destroyLocation; startLocation and
     * stopLocation use the client without a null check.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    // 开始定位
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The guard makes a second call do nothing; nulling both fields drops the references to
        // the released client.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 停止定位
     */
    @SuppressWarnings("unused") private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * Fetches the sign-in count for the user's vcode and personId and shows it. A non-zero
     * response code leaves the label unchanged, while a request error shows 0. Called from
     * initViews and again after each successful sign-in.
     */
    private void getSignNum() {
        Api.getInstance(2).getSignNum(SmartApplication.getInstance().getUser_2().getVcode(),
                SmartApplication.getInstance().getUser_2().getPersonId())
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override public void accept(@NonNull Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SignNum>() {
            @Override public void accept(@NonNull SignNum signNum) throws Exception {
                if (signNum.getCode() == 0) {
                    signInCountTV.setText("" + signNum.getData().getNum());
                }
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(@NonNull Throwable throwable) throws Exception {
                signInCountTV.setText("0");
            }
        });
    }

    /**
     * Fills the header and static labels from the signed-in user. Date and HH:mm time are read
     * once, so a screen opened at 09:05 still shows 09:05 later.
     */
    private void initViews() {
        mImgLocation.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The locate button does nothing until the first fix has set both coordinates.
                if (EmptyUtils.isNotEmpty(mLat) && EmptyUtils.isNotEmpty(mLon)) {
                    moveCenter(mLat, mLon);
                }
            }
        });
        headerTitleTV.setText("签到");
        headerRightTV.setVisibility(View.VISIBLE);
        // User type appUserType1 gets the list label; jumpToSignin makes the same test to pick
        // where the tap leads.
        if ("appUserType1".equals(SmartApplication.getInstance().getUser_2().getAppUserType())) {
            headerRightTV.setText("签到列表");
        } else {
            headerRightTV.setText("我的签到");
        }
        dateTV.setText(DateUtil.formatDate(new Date(), "yyyy年MM月dd日"));
        String scenicName = SmartApplication.getInstance().getUser_2().getScenicName();
        // TextUtils.isEmpty also covers null, so a missing scenic name keeps the layout's text.
        if (!TextUtils.isEmpty(scenicName)) scenicTV.setText(scenicName);
        getSignNum();
        if (timeTV != null) {
            timeTV.setText(DateUtil.formatDate(new Date(), "HH:mm"));
        }
    }

    /**
     * description：初始化地图
     *
     * @param savedInstanceState 保存的地图状态
     */
    private void initMap(Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before getMap is used; the null check
        // stops an existing aMap from being set up again.
        mapMV.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapMV.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮
            aMap.getUiSettings().setCompassEnabled(true);
        }
    }

    /**
     * onResume, onPause, onDestroy and onSaveInstanceState each forward to the MapView, which the
     * AMap MapView needs to manage its rendering and saved state.
     */
    @Override protected void onResume() {
        super.onResume();
        mapMV.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        mapMV.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The map is torn down first, then the location client is released.
        if (mapMV != null) {
            mapMV.onDestroy();
        }
        destroyLocation();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapMV.onSaveInstanceState(outState);
    }

    // 跳转到签到列表
    @OnClick(R.id.headerRightTV) public void jumpToSignin() {
        // appUserType1 users open the list of sign-ins; others open their own record, passed as a
        // LeaderSignInCount holding only their personId under the extra key ls.
        if ("appUserType1".equals(SmartApplication.getInstance().getUser_2().getAppUserType())) {
            startActivity(new Intent(this, LeaderSigninListActivity.class));
        } else {
            Intent intent = new Intent(this, EmployeeSigninActivity.class);
            LeaderSignInCount ls = new LeaderSignInCount();
            ls.setPersonId(SmartApplication.getInstance().getUser_2().getPersonId());
            intent.putExtra("ls", ls);
            startActivity(intent);
        }
    }

    // 签到
    @OnClick(R.id.signInIV) public void signinIVClick() {
        // Chooses between the distance-gated path in judgeZJYSign and submitting directly through
        // commitSign.
        if ("魔鬼城".equals("珠江源")) {
            judgeZJYSign();
        } else {
            commitSign();
        }
    }

    // 返回
    @OnClick(R.id.headerBackIV) public void back() {
        onBackPressed();
    }

    /** 在签到点30米范围内才提交签到 */

    public void judgeZJYSign() {

        if (EmptyUtils.isNotEmpty(mLat) || EmptyUtils.isNotEmpty(mLon)) {
            LatLng signPoint = new LatLng(25.8987667622, 103.9507859945);
            LatLng selfLatLng = new LatLng(mLat, mLon);
            // Straight-line distance in metres from the fixed sign point to the last fix: 18.5 m
            // is within 30 and submits, while 42 m shows the out-of-range toast.
            float distance = AMapUtils.calculateLineDistance(signPoint, selfLatLng);
            LogUtils.e("两点之间的距离-->" + distance);
            if (distance <= 30) {
                commitSign();
            } else {
                ToastUtils.showLongToast("您不在签到范围内不能签到!!");
            }
        }
    }

    /** 提交签到接口 */

    public void commitSign() {
        // Submission needs a resolved address. lastLocationDesc starts empty and is set only by a
        // location result with a non-empty address, and the same text is sent as both address and
        // location.
        if (EmptyUtils.isNotEmpty(lastLocationDesc)) {
            showDialogForLoading();
            HashMap<String, String> map = new HashMap<>();
            map.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
            map.put("address", lastLocationDesc);
            map.put("location", lastLocationDesc);
            map.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
            Api.getInstance(2).locationSign(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MySign>() {
                        @Override public void accept(@NonNull MySign mySign)
                                throws Exception {
                            // The loading dialog is cancelled in the success and the error
                            // callback, so it closes however the request ends.
                            cancelDialogForLoading();
                            // Code 0 means success and refreshes the counter through getSignNum;
                            // any other code shows the server's message.
                            if (mySign.getCode() == 0) {
                                getSignNum();
                                LogUtils.t(SigninActivity.this, "签到成功!");
                            } else {
                                LogUtils.t(SigninActivity.this, mySign.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override public void accept(@NonNull Throwable throwable)
                                throws Exception {
                            cancelDialogForLoading();
                            LogUtils.t(SigninActivity.this, "网络异常请检查网络!");
                        }
                    });
        } else {
            LogUtils.t(this, "获取位置信息异常，请稍后再试!");
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Acts only on TYPE_ORIENTATION events, turning the my-location indicator against device
     * heading plus camera bearing. Heading 300 with bearing 100 sums to 400, over 360, giving
     * 360-300-100 = -40; heading 30 with bearing 20 gives -30-20 = -50.
     */
    @Override public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[SensorManager.DATA_X];
            float curBearing = aMap.getCameraPosition().bearing;
            if (x + curBearing > 360) {
                aMap.setMyLocationRotateAngle(360 - x - curBearing);
            } else {
                aMap.setMyLocationRotateAngle(-x - curBearing);
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Holds the permissions that were missing on the last getPermissions run;
     * onRequestPermissionsResult compares its size with the result count.
     */
    List<String> permissionList = new ArrayList<>();
    /**
     * From Android 6.0 it requests whichever of four permissions are missing under request code 1,
     * and offers the GPS dialog only when none were missing and both providers are off. Below 6.0
     * it checks fine location and the GPS provider alone, so GPS off with network location on
     * still shows the dialog there.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions =
                    { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE };
            permissionList.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissions[i]);
                }
            }
            if (permissionList.size() > 0) {
                String[] perStrs = new String[permissionList.size()];
                permissionList.toArray(perStrs);
                requestPermissions(perStrs, 1);
            }
            //判断系统的GPS定位服务
            if(permissionList.isEmpty() && !isOPen(this)){
                showLocationDialog();
            }
        }else {//低于6.0
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "系统检测到未开启定位权限", Toast.LENGTH_SHORT).show();
                showPermissionDialog();
            }
            if(!gpsEnabled){
                Toast.makeText(this, "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
                showLocationDialog();
            }
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Taken when one result arrives per requested permission; the settings dialog then
            // appears if both location providers are off, otherwise a failure toast shows.
            if (grantResults.length == permissionList.size()) {
                //判断系统的GPS定位服务
                if(!isOPen(this)){
                    showLocationDialog();
                }
            } else {
                Toast.makeText(this, "请求权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Offers to open the system location source settings; cancel only dismisses.
     */
    private void showLocationDialog(){
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).setTitle("是否要打开GPS进行定位").setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        }).create();
        dialog.show();
    }

    /**
     * Opens this app's details page in system settings so location can be granted; on API 8 and
     * below it uses the older InstalledAppDetails screen with the package name as an extra.
     */
    private void showPermissionDialog(){
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).setTitle("是否打开定位权限").setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(localIntent);
                dialog.dismiss();
            }
        }).create();
        dialog.show();
    }

    /**
     * True when either GPS or network location is enabled, so GPS off with Wi-Fi or mobile
     * positioning on still counts as open.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Centres on Config.mCenterLatLng at zoom 14, then loads a bitmap with Glide and, once ready,
     * stretches it over the box between the southwest and northeast Config corners as an opaque
     * ground overlay at zIndex -1.
     */
    private void addOverlayToMap() {

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Config.mCenterLatLng, 14));
        Glide.with(this).load("").asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override public void onResourceReady(Bitmap resource,
                    GlideAnimation<? super Bitmap> glideAnimation) {
                // 自定义缩放范围
                LatLngBounds bounds = new LatLngBounds.Builder().include(Config.mSouthwestLatLng)
                        .include(Config.mNortheastLatLng)
                        .build();

                BitmapDescriptor bdGround = BitmapDescriptorFactory.fromBitmap(resource);
                GroundOverlayOptions ooGround =
                        new GroundOverlayOptions().positionFromBounds(bounds)
                                .image(bdGround)
                                .transparency(0)
                                .zIndex(-1);
                aMap.addGroundOverlay(ooGround);
            }
        });
    }
}
