/*
 * Hosts the main screen: four tab fragments share one container and are switched with show and
 * hide, with the bottom menu icons, text colours and red badge counters kept in step by tab index.
 * Creation requests permissions, checks notification permission, runs the update check and builds
 * the tabs; once the permissions are granted, a single AMap sign-in location fix is requested and
 * its coordinates are saved to preferences. Back must be pressed twice within two seconds to
 * leave, and if the location-upload service started by SmartApplication is running, the user first
 * confirms stopping it. The same service is stopped and the location client released when the
 * activity is destroyed.
 */
package com.dravevel.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dravevel.activity.police.NotificationsUtils;
import com.dravevel.activity.rxprimiss.RxPermissions;
import com.dravevel.fragment.BaseV4Fragment;
import com.dravevel.fragment.ContactFragment;
import com.dravevel.fragment.FirstPageFragment;
import com.dravevel.fragment.MeFragment;
import com.dravevel.fragment.MessageFragment;
import com.dravevel.scenic.mgc.R;
import com.dravevel.slm.SlmFirstPageFragment;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.VersionCheck;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {

    @BindView(R.id.contactLL)
    LinearLayout contactLL;
    @BindView(R.id.firstPageLL)
    LinearLayout firstPageLL;
    @BindView(R.id.meLL)
    LinearLayout meLL;
    @BindView(R.id.messageLL)
    LinearLayout messageLL;
    @BindView(R.id.firstPageRedTV)
    TextView firstPageRedTV;
    @BindView(R.id.contactRedTV)
    TextView contactRedTV;
    @BindView(R.id.messageRedTV)
    TextView messageRedTV;
    @BindView(R.id.meRedTV)
    TextView meRedTV;
    /**
     * fragmentTransaction is shared by initViews and showFragment, and each of them begins a fresh
     * transaction before using it.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * defaultIcons, selectedIcons, fragments, menuLLs, messageCounts and redTVs are all indexed
     * the same way: 0 first page, 1 contacts, 2 messages, 3 me.
     */
    private List<Integer> defaultIcons;
    private List<Integer> selectedIcons;
    private List<BaseV4Fragment> fragments;
    private List<LinearLayout> menuLLs;
    /**
     * Static, so it is shared across instances; onCreate resets it to 0 and each menu click sets
     * it to the tab tapped.
     */
    public static int currentIndex;
    /**
     * 要显示的消息数量
     */
    private int[] messageCounts = new int[4];
    /**
     * Badge views in tab order, filled in initViews before any count is shown.
     */
    private TextView[] redTVs = new TextView[4];
    public static boolean isForeground = false;

    /**
     * Builds a new AMapLocationClient with the sign-in location purpose and starts it; the result
     * arrives in the listener below. It runs only after the permission request in getPermissions
     * reports success.
     */
    public void getLocation() {
        locationClient = new AMapLocationClient(this);
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //选择定位场景
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationClient.setLocationOption(option);
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means a valid fix; latitude and longitude are kept as strings both
                // in fields and in SPUtil under myLat and myLon.
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    SPUtil.putString("myLat", latitude);
                    SPUtil.putString("myLon", longitude);
                    if ("魔鬼城".equals("邛泸")) {
                        SmartApplication.isFirstLocation = false;
                        startService(SmartApplication.getIntent());
                    }
                } else {
                    // Any non-zero error code is logged with its detail and the user is asked to
                    // enable location permission; the stored coordinates are left unchanged.
                    Log.e("AMap", "签到定位失败，错误码：" + aMapLocation.getErrorCode() + ", " + aMapLocation.getLocationDetail());
                    ToastUtils.showLongToast("请到管理中心打开位置权限!");
                }
            }
        });
        //开启定位
        if (null != locationClient) {
            locationClient.startLocation();
        }
    }

    List<String> permissionList = new ArrayList<>();
    /**
     * Empty strings until the first successful fix.
     */
    private String latitude = "";
    private String longitude = "";
    private AMapLocationClient locationClient = null;
    /**
     * Time of the last back release that showed the exit hint, in milliseconds; 0 means no hint
     * has been shown yet.
     */
    long exitTime = 0;

    /**
     * Permission, push, notification and update checks start first; initViews must run before
     * setListeners, because menuLLs is only created in initViews. The instance is also stored in
     * SmartApplication as mainActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        getPermissions();
        initJPush();
        checkNotify();
        VersionCheck.checkUpdate(this);
        SmartApplication.getInstance().mainActivity = this;
        currentIndex = 0;
        initViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initJPush() {
        if ("魔鬼城".equals("景区管控产品")
                || "魔鬼城".equals("园博园")
                || "魔鬼城".equals("邛泸")
                || "魔鬼城".equals("赛里木")) {
            JPushInterface.clearAllNotifications(this);
        }
    }

    /**
     * When notifications are disabled, asks whether to open this app's settings page; declining
     * does nothing further.
     */
    private void checkNotify() {
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            DialogUtil.showDialog(this, "", "检测到您没有打开通知权限，是否去打开?", new DialogUtil.CallBack() {
                @Override
                public void dialogCallBack(boolean isOk) {
                    if (isOk) {
                        //跳转到应用详情设置页
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // API 9 and later open the app details screen via a package URI; API 8 and
                        // below use the older InstalledAppDetails activity with the package name
                        // as an extra. Together the two tests cover every API level.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(localIntent);
                    }
                }
            });
        }
    }

    /**
     * 初始化相关视图
     */
    private void initViews() {
        // All counts start at 0, so showMessageCount hides every badge; INVISIBLE keeps each
        // badge's layout space.
        messageCounts[0] = 0;
        messageCounts[1] = 0;
        messageCounts[2] = 0;
        messageCounts[3] = 0;
        redTVs[0] = firstPageRedTV;
        redTVs[1] = contactRedTV;
        redTVs[2] = messageRedTV;
        redTVs[3] = meRedTV;
        showMessageCount(messageCounts);
        defaultIcons = Arrays.asList(R.mipmap.home_nav_btn_home,
                R.mipmap.home_nav_btn_contacts,
                R.mipmap.home_nav_btn_news,
                R.mipmap.home_nav_btn_user);
        selectedIcons = Arrays.asList(
                R.mipmap.home_nav_btn_home_selected,
                R.mipmap.home_nav_btn_contacts_selected,
                R.mipmap.home_nav_btn_news_selected,
                R.mipmap.home_nav_btn_user_selected);
        // One transaction adds all four tabs to fragmentContainerFL under the tags tab0 to tab3;
        // those tags are what the restore lookup below searches for.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        fragments = new ArrayList<>();
        BaseV4Fragment firstPageFragment;
        // The first-page tab uses SlmFirstPageFragment or FirstPageFragment depending on this
        // check; the other three tabs are fixed.
        if ("魔鬼城".equals("赛里木")) {
            firstPageFragment = new SlmFirstPageFragment();
        } else {
            firstPageFragment = new FirstPageFragment();
        }

        BaseV4Fragment contactFragment = new ContactFragment();
        BaseV4Fragment messageFragment = new MessageFragment();
        BaseV4Fragment meFragment = new MeFragment();
        fragments.add(firstPageFragment);
        fragments.add(contactFragment);
        fragments.add(messageFragment);
        fragments.add(meFragment);

        for (int i = 0; i < fragments.size(); i++) {
            // a recreated screen gets its tabs back from the framework: those are kept, and no second set is added
            BaseV4Fragment restored = (BaseV4Fragment) fragmentManager.findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments.set(i, restored);
            } else {
                fragmentTransaction.add(R.id.fragmentContainerFL, fragments.get(i), "tab" + i);
            }
        }
        // showFragment below begins and commits its own transaction, and the fragment manager runs
        // the two in commit order, so the tabs are added before they are shown or hidden.
        fragmentTransaction.commit();

        menuLLs = new ArrayList<>();
        menuLLs.add(firstPageLL);
        menuLLs.add(contactLL);
        menuLLs.add(messageLL);
        menuLLs.add(meLL);
        // Starts on tab 0, because onCreate resets currentIndex just before this.
        showFragment(currentIndex);
    }

    /**
     * 显示消息提示数量
     *
     * @param messageCounts
     */
    public void showMessageCount(int[] messageCounts) {
        // The array passed in may hold at most four entries, one per badge. Example: {3, 0, 0, 0}
        // shows "3" on the first-page badge and hides the other three.
        for (int i = 0; i < messageCounts.length; i++) {
            if (messageCounts[i] > 0) {
                redTVs[i].setText(messageCounts[i] + "");
                redTVs[i].setVisibility(View.VISIBLE);
            } else {
                redTVs[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置监听事件
     */
    private void setListeners() {
        // index is copied into a final local so each listener keeps its own tab number; a click
        // records it in currentIndex and switches to that tab.
        for (int i = 0; i < menuLLs.size(); i++) {
            final int index = i;
            menuLLs.get(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentIndex = index;
                    showFragment(index);
                }
            });
        }
    }

    /**
     * 6.0权限管理
     */
    private void getPermissions() {
        // Location is fetched only when the request emits true; a false result does nothing else
        // here.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        ).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            getLocation();
                        }
                    }
                });
    }

    /**
     * 显示Dialog 进入GPS设置
     */
    private void showLocationDialog() {
        // Offers a jump to the system location-source settings; cancelling only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog)
                .setTitle("部分功能需要GPS进行定位,请开启!")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //进入系统设置Location SERVICE GPS服务
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * 判断GPS或网络定位是否开启
     *
     * @param context
     * @return
     */
    public static final boolean isOPen(final Context context) {
        // Returns true if either the GPS provider or the network provider is enabled, and false
        // only when both are off.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

    /**
     * 请求权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. The result counts as success when grantResults has as
        // many entries as permissionList; in that case the GPS dialog appears if neither location
        // provider is on, otherwise a failure toast is shown.
        if (requestCode == 1) {
            if (grantResults.length == permissionList.size()) {
                //检测是否开启GPS 没有开启就弹Dialog
                if (!isOPen(this)) {
                    showLocationDialog();
                }
            } else {
                Toast.makeText(this, "请求权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 显示Fragment
     *
     * @param index
     */
    public void showFragment(int index) {
        // Shows exactly the tab at index and hides the rest in one transaction, swapping in the
        // selected icon and blue text (0xff00acf4) for that tab and the default icon and grey text
        // (0xff999999) for the others. An index outside 0 to 3 hides every tab.
        fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            LinearLayout ll = menuLLs.get(i);
            // Each menu layout must hold an ImageView as child 0 and a TextView as child 1, or
            // these casts throw.
            ImageView menuIV = (ImageView) ll.getChildAt(0);
            TextView menuTV = (TextView) ll.getChildAt(1);
            if (i == index) {
                fragmentTransaction.show(fragments.get(i));
                menuIV.setImageResource(selectedIcons.get(i));
                menuTV.setTextColor(0xff00acf4);
            } else {
                fragmentTransaction.hide(fragments.get(i));
                menuIV.setImageResource(defaultIcons.get(i));
                menuTV.setTextColor(0xff999999);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Returns the live list itself, including any fragments restored from a recreated screen.
     */
    public List<BaseV4Fragment> getFragments() {
        return fragments;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // Example: a release at 10000 ms with exitTime 0 differs by more than 2000, so the
            // hint is shown and exitTime becomes 10000; a second release at 11500 differs by 1500
            // and takes the exit path.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShortToast("再按一次退出!");
                exitTime = System.currentTimeMillis();
            } else {
                // isFirstLocation false marks the location-upload service as started, since
                // getLocation clears it just before startService. In that case exit waits for
                // confirmation, which resets the flag, stops the service and exits; declining
                // leaves the app running.
                if (EmptyUtils.isNotEmpty(SmartApplication.getIntent()) && !SmartApplication.isFirstLocation) {
                    DialogUtil.showDialog(this, "", "确认关闭上传位置?", new DialogUtil.CallBack() {
                        @Override
                        public void dialogCallBack(boolean isOk) {
                            if (isOk) {
                                SmartApplication.isFirstLocation = true;
                                stopService(SmartApplication.getIntent());
                                SmartApplication.getInstance().exit();
                            }
                        }
                    });
                } else {
                    SmartApplication.getInstance().exit();
                }
            }
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // If the upload service is still marked as running, the flag is reset and the service
        // stopped here too, and the location client is released.
        super.onDestroy();
        if (EmptyUtils.isNotEmpty(SmartApplication.getIntent()) && !SmartApplication.isFirstLocation) {
            SmartApplication.isFirstLocation = true;
            stopService(SmartApplication.getIntent());
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
