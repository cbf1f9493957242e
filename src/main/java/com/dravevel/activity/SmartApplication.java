/*
 * Application object that sets up process-wide services at start and holds state that screens
 * share. onCreate sets up push under a condition, the message list, screen size, the greenDAO
 * session, the shared OkHttp client, a LocationService intent and an RxJava error handler. Screens
 * then reach the signed-in user, role permissions, tracked activities, the thread pool and static
 * flags through getInstance. The static countDown is the verification-code timer that
 * UserInfoActivity reads and steps. Statics assigned in onCreate (instance, mMsgList, intent) are
 * null until it has run.
 */
package com.dravevel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.android.daqsoft.videocall.openvcall.AGApplication;
import com.android.daqsoft.videocall.report.common.ShowDialog;
import com.android.daqsoft.videocall.report.entity.Meeting;
import com.dravevel.entity.Message;
import com.dravevel.entity.RolePermission;
import com.dravevel.entity.User;
import com.dravevel.services.LocationService;
import com.dravevel.smartscenicmanager.db.DaoMaster;
import com.dravevel.smartscenicmanager.db.DaoSession;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;

import org.greenrobot.greendao.database.Database;

public class SmartApplication extends AGApplication {

    private static SmartApplication instance;
    //判断当前定位状态
    public static boolean isFirstLocation = true;
    public static boolean isCatch = true;
    public static boolean isRtmp = true;

    //获取验证码用
    public static final int TIME_MAX = 60;
    /**
     * Timer in seconds shared across screens: TIME_MAX means idle, and any smaller value means a
     * countdown is running and is the number the resend label shows.
     */
    public static int countDown = TIME_MAX;

    //app当前用户的存储
    private User user;
    /**
     * Activities that exit() finishes; other code fills it through getActivities, which returns
     * this same list.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    /**
     * Role permission lists keyed by a string; getRoleMap returns this live map, so callers fill
     * and read it in place.
     */
    private Map<String,List<RolePermission>> roleMap = new HashMap<>();

    //实时通讯消息存储
    public static List<Message> mMsgList;



    //greenDao
    private DaoSession daoSession;

    //屏幕宽高
    public int screenWidth;
    /**
     * Pixel size read once from the display metrics in onCreate and not updated afterwards.
     */
    public int screenHeight;



    /**
     * Intent aimed at LocationService, built in onCreate and returned by getIntent; this class
     * does not start the service with it.
     */
    public static Intent intent;

    /**
     * Host activity for showDialog; other code must set it to a live activity before that call.
     */
    public Activity activity;

    /**
     * Read by UserInfoActivity after a phone change to update the Me tab; may be null, which that
     * caller checks.
     */
    public MainActivity mainActivity;

    public static boolean canSignIn = true;

    public static  Intent getIntent(){
        return intent;
    }

    public static List<Message> getmMsgList() {
        return mMsgList;
    }

    /**
     * Appends to the list created in onCreate; before that, mMsgList is null.
     */
    public static void addMessage(Message msg) {
        mMsgList.add(msg);
    }

    public static boolean isIsRtmp() {
        return isRtmp;
    }

    public static void setIsRtmp(boolean isRtmp) {
        SmartApplication.isRtmp = isRtmp;
    }

    public static boolean isIsCatch() {
        return isCatch;
    }

    public static void setIsCatch(boolean isCatch) {
        SmartApplication.isCatch = isCatch;
    }

    public static boolean isIsFirstLocation() {
        return isFirstLocation;
    }

    public static void setIsFirstLocation(boolean isFirstLocation) {
        SmartApplication.isFirstLocation = isFirstLocation;
    }

    //初始化MultiDex
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so that code running later can load classes from
        // secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initJPush();
        //初始化消息集合
        mMsgList = new ArrayList<>();
        //初始化屏幕宽高
        initScreen();
        instance = this;
        //greenDao配置
        Utils.init(this);
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so rows in user-point-db do not survive a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "user-point-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        //初始化网络请求
        initHttpUtils();
        intent = new Intent(this,LocationService.class);
        // A call that a closed page has cancelled may still fail, with nobody left to hear it; any other error goes on
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (!(e instanceof UndeliverableException)) {
                    // Any other error goes to the current thread's uncaught-exception handler, as
                    // an unhandled throw would.
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    //仅在指定景区版本下初始化极光推送
    private void initJPush() {
        if ("景区甲".equals("景区管控产品")||
                "景区甲".equals("景区乙") ||
                "景区甲".equals("景区丙") ||
                "景区甲".equals("景区丁")){
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        }
    }

    //获得daoSession
    public DaoSession getDaoSession(){
        return daoSession;
    }


    /**
     * 初始化屏幕参数
     */
    private void initScreen(){
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        //屏幕宽度
        this.screenWidth = dm.widthPixels;
        //屏幕高度
        this.screenHeight = dm.heightPixels;
    }

    /**
     * 初始化okhttp
     */
    private void initHttpUtils(){
        // Every OkHttpUtils request shares this client: it logs traffic under the tag httpLog and
        // gives up after 10 s without a connection or 10 s without data on a read.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("httpLog"))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    //获得Application实例
    public static SmartApplication getInstance() {
        return instance;
    }

    /**
     * Pool of up to 20 worker threads, created with the object itself before onCreate; tasks
     * beyond 20 wait in its queue.
     */
    public ExecutorService fixedThreadPool = Executors.newFixedThreadPool(20);

    //获得activity列表
    public List<Activity> getActivities(){
        return activities;
    }

    //设置当前登陆用户
    public void setUser(User user){
        this.user = user;
    }
    //获得当前登陆用户
    public User getUser_2(){
        return user;
    }
    //获取角色权限总表
    public Map<String,List<RolePermission>> getRoleMap(){return roleMap;}

    /**
     * Finishes each tracked activity; the list itself is not emptied here.
     */
    public void exit(){
        for(Activity ac : activities){
            ac.finish();
        }
    }

    /**
     * Static, so it hosts the dialog on getInstance().activity; the meeting opens only when the
     * user answers OK.
     */
    public static void  showDialog(){
        DialogUtil.showDialog(SmartApplication.getInstance().activity, "",
                "即将进入视频会议。确认进入?", new DialogUtil.CallBack() {
                    @Override
                    public void dialogCallBack(boolean isOk) {
                        if (isOk) {
                            // Filled with fixed values, then passed to ShowDialog to open the
                            // enter-meeting dialog on the same activity.
                            Meeting meeting=new Meeting();
                            meeting.setName("示例园区景区视频会议");
                            meeting.setAgoraType("1");
                            meeting.setOperation("2");
                            meeting.setId("1584525103");
                            meeting.setHostName("示例园区");
                            ShowDialog dialog=new ShowDialog();
                            dialog.EnterMeetingDialog(SmartApplication.getInstance().activity, meeting);
                        }
                    }
                });
    }
}
