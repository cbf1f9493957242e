/*
 * Static Android helpers: unit and screen conversions, launching other apps or activities, fitting
 * an AMap camera around markers, friendly distance and duration strings, pieces of the current
 * date taken from TimeUtils, two-way mapping between shown Chinese status and event labels and
 * their codes, an option picker, and a video-frame thumbnail. The class keeps no mutable state;
 * the only shared values are the two unit-suffix constants used by getFriendlyLength. Helpers that
 * branch on code 0 read the logged-in user's type from SmartApplication, so that user must be set
 * before they run. Label-to-code and code-to-label methods are paired by hand, so a new entry
 * belongs on both sides.
 */
package com.dravevel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import cn.qqtheme.framework.picker.OptionPicker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.dravevel.activity.SmartApplication;
import com.dravevel.scenic.mgc.R;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.List;

/**
 * 工具类
 */

public class ComUtils {

    /**
     * 判断某个activity是否显示
     */
    public static boolean isActivityTop(Class<?> mClass, Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the top activity of the first task returned and compares its fully qualified class
        // name with the given class; an empty task list makes get(0) throw
        // IndexOutOfBoundsException.
        String name = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        return name.equals(mClass.getName());
    }

    /**
     * 把密度转换为像素
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 10 dip
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * @param activity
     * @return 获取屏幕的高度（不含状态栏）
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 取得窗口属性
        int statusBarHeight = 0;
        // 获取status_bar_height资源的ID
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, and then the full display height
        // is returned unchanged.
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return dm.heightPixels - statusBarHeight;
    }

    /**
     * 根据包名获取相应的应用intent
     *
     * @param packageName 包名
     * @param isNewTask   是否开启新的任务栈
     * @return intent
     */
    private static Intent getLaunchAppIntent(String packageName, boolean isNewTask) {
        Intent intent = Utils.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        // The package manager gives no launch intent for a package that is not installed or has no
        // launcher entry, so callers must handle null.
        if (intent == null) {
            return null;
        } else {
            return isNewTask ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
        }
    }

    private static Intent getLaunchAppIntent(String packageName) {
        return getLaunchAppIntent(packageName, false);
    }

    /**
     * True for null, for an empty string and for strings made only of whitespace, so launchApp
     * skips all three.
     */
    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 启动应用程序
     *
     * @param packageName 包名
     */
    public static void launchApp(String packageName) {

        if (isSpace(packageName)) {
            return;
        }
        // The new-task flag is needed because the intent is started from the application context,
        // not from an activity.
        Intent intent = getLaunchAppIntent(packageName, true);
        // a package that is not installed, or has no launcher screen, has no intent
        if (intent != null) {
            Utils.getContext().startActivity(intent);
        }
    }

    /**
     * 将地图移动到包含所有marker（及当前位置）的范围
     */
    public static void maoToCenter(AMap aMap, List<Marker> markerList, LatLng mloction) {
        // Every marker position is added to one bounds builder so the camera can frame all of them
        // together.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < markerList.size(); i++) {
            boundsBuilder.include(markerList.get(i).getPosition());//把所有点都include进去（LatLng类型）
        }
        // The current location is framed too, but only when EmptyUtils judges it non-empty.
        if (EmptyUtils.isNotEmpty(mloction))
            boundsBuilder.include(mloction);
        // The 100 is the padding in pixels kept between the bounds and the map edges.
        aMap.animateCamera(CameraUpdateFactory
                .newLatLngBounds(boundsBuilder.build(), 100));
    }


    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hideWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token hides the keyboard whichever view inside the window currently has
        // focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                .getWindowToken(), 0);
    }


    /**
     * 获取格式化米数
     *
     * @param lenMeter 米数
     */
    public static String getFriendlyLength(int lenMeter) {
        // Above 10 km whole kilometres are shown, truncated: 25600 gives "25" plus the kilometre
        // suffix.
        if (lenMeter > 10000) // 10 km
        {
            int dis = lenMeter / 1000;
            return dis + Kilometer;
        }

        // Between 1001 and 10000 one decimal is kept: 1234 becomes 1.234 and formats as "1.2", and
        // 10000 gives "10.0".
        if (lenMeter > 1000) {
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            return dstr + Kilometer;
        }

        if (lenMeter > 100) {
            // Integer division then multiplication rounds down to a multiple of 50: 234 gives 200,
            // 149 gives 100.
            int dis = lenMeter / 50 * 50;
            return dis + Meter;
        }

        // Up to 100 m the value rounds down to a multiple of 10 (57 gives 50); results of 0, from
        // 0 to 9 m or small negatives, become 10 so a distance never shows as zero.
        int dis = lenMeter / 10 * 10;
        if (dis == 0) {
            dis = 10;
        }

        return dis + Meter;
    }

    /**
     * Unit suffixes appended by getFriendlyLength.
     */
    public static final String Kilometer = "公里";
    public static final String Meter = "米";

    /**
     * 获取格式化时间
     *
     * @param second 秒数
     */
    public static String getFriendlyTime(int second) {
        // Exactly 3600 falls through to the minute branch and shows 60 minutes; above it, leftover
        // seconds are dropped: 3725 gives 1 hour 2 minutes.
        if (second > 3600) {
            int hour = second / 3600;
            int miniate = (second % 3600) / 60;
            return hour + "小时" + miniate + "分钟";
        }
        // Seconds under a full minute are truncated, so 90 shows as 1 minute.
        if (second >= 60) {
            int miniate = second / 60;
            return miniate + "分钟";
        }
        return second + "秒";
    }

    /**
     * 获取当前时间年月
     */
    public static String getNowData() {
        // Keeps the first two "-" separated parts of TimeUtils' current time string and joins them
        // back with "-"; fewer than two parts throws ArrayIndexOutOfBoundsException.
        String[] timearr = TimeUtils.getNowTimeString().split("-");
        StringBuffer buffer = new StringBuffer("");
        buffer.append(timearr[0]).append("-").append(timearr[1]);
        return buffer.toString();
    }

    /**
     * 获取当前时间年月日
     */
    public static String getNowDays() {
        // The part before the first space is split on "-" and its first three fields rejoined,
        // dropping the time-of-day part.
        String timearrs[] = TimeUtils.getNowTimeString().split(" ");
        String[] timearr = timearrs[0].split("-");
        StringBuffer buffer = new StringBuffer("");
        buffer.append(timearr[0]).append("-").append(timearr[1]).
                append("-").append(timearr[2]);
        return buffer.toString();
    }

    /*状态名称转换为状态值*/
    public static String getStatusStr(String type) {
        String name = "";
        // A string switch calls hashCode on its argument, so a null type throws
        // NullPointerException; any label not listed returns "".
        switch (type) {
            case "全部":
                name = "";
                break;
            // Two different labels both yield "0", so getStatusType2 cannot tell which label
            // produced it; it picks one from the user type instead.
            case "已上报":
                name = "0";
                break;
            case "未分配":
                name = "0";
                break;
            case "":
                name = "";
                break;
            case "已处理":
                name = "1";
                break;
            case "未处理":
                name = "-1";
                break;
        }
        return name;
    }

    /*处理状态名称转换为状态值*/
    public static String getStatusAdviceStr(String type) {
        String name = "";
        switch (type) {
            case "全部":
                name = "";
                break;
            case "":
                name = "";
                break;
            case "已处理":
                name = "1";
                break;
            case "未处理":
                name = "0";
                break;
        }
        return name;
    }

    /*事件类型名称转换为类型编码*/
    public static String getStatusAdviceStrR(String type) {
        // Maps incident category labels to their incidentType codes; getStatusTypeAdviceRight is
        // the reverse mapping.
        String name = "";
        switch (type) {
            case "全部":
                name = "";
                break;
            case "":
                name = "";
                break;
            case "未知":
                name = "incidentType_0";
                break;
            case "景区环境":
                name = "incidentType_1";
                break;
            case "硬件设施":
                name = "incidentType_2";
                break;
            case "服务产品":
                name = "incidentType_3";
                break;
            case "安全措施":
                name = "incidentType_4";
                break;
            case "服务人员":
                name = "incidentType_5";
                break;
        }
        return name;
    }


    /*状态值转换为状态名称*/
    public static String getStatusType(int type) {
        String name = "";
        switch (type) {
            case 0:
                // Code 0 gets one of two labels depending on whether the current user's type
                // equals Consts.GuidType; any other code returns "".
                if (SmartApplication.getInstance().getUser_2().getAppUserType().equals(Consts.GuidType))
                    name = "未分配";
                else
                    name = "已上报";
                break;
            case -1:
                name = "未处理";
                break;
            case 1:
                name = "已处理";
                break;
        }
        return name;
    }

    /**
     * Same mapping as getStatusType but on string codes, with "" added so the empty filter value
     * reads back as the "all" label.
     */
    public static String getStatusType2(String type) {
        String name = "";
        switch (type) {
            case "0":
                if (SmartApplication.getInstance().getUser_2().getAppUserType().equals(Consts.GuidType))
                    name = "未分配";
                else
                    name = "已上报";
                break;
            case "-1":
                name = "未处理";
                break;
            case "1":
                name = "已处理";
                break;
            case "":
                name = "全部";
                break;
        }
        return name;
    }

    /**
     * Reverse of getStatusAdviceStr: "0" and "1" become the two handled states and "" becomes
     * "all".
     */
    public static String getStatusTypeAdvice(String type) {
        String name = "";
        switch (type) {
            case "0":
                name = "未处理";
                break;
            case "":
                name = "全部";
                break;
            case "1":
                name = "已处理";
                break;
        }
        return name;
    }

    /**
     * Unknown codes return "", and "" itself returns the "all" label, matching the empty code that
     * getStatusAdviceStrR produces for it.
     */
    public static String getStatusTypeAdviceRight(String type) {
        String name = "";
        switch (type) {
            case "incidentType_0":
                name = "未知";
                break;
            case "incidentType_1":
                name = "景区环境";
                break;
            case "incidentType_2":
                name = "硬件设施";
                break;
            case "incidentType_3":
                name = "服务产品";
                break;
            case "incidentType_4":
                name = "安全措施";
                break;
            case "incidentType_5":
                name = "服务人员";
                break;
            case "":
                name = "全部";
                break;
        }
        return name;
    }

    /*状态值转换为状态图标*/
    public static int getStatusImg(int type) {
        // The default icon is kept for any code other than 0, -1 and 1.
        int resId = R.mipmap.icon_weichuli;
        switch (type) {
            case 0:
                // For code 0 the icon, like the label, depends on whether the user's type equals
                // Consts.GuidType.
                if (SmartApplication.getInstance().getUser_2().getAppUserType().equals(Consts.GuidType))
                    resId = R.mipmap.icon_weichuli;
                else
                    resId = R.mipmap.yichuli;
                break;
            case -1:
                resId = R.mipmap.icon_weichuli;
                break;
            case 1:
                resId = R.mipmap.yichuli;
                break;
        }
        return resId;
    }

    public static int getStatusBtnBg(int type) {
        // Only code 1 gets bg_textview; 0, -1 and any other value keep the red background.
        int resId = R.drawable.bg_status_red;
        switch (type) {
            case 0:
                resId = R.drawable.bg_status_red;
                break;
            case -1:
                resId = R.drawable.bg_status_red;
                break;
            case 1:
                resId = R.drawable.bg_textview;
                break;
        }
        return resId;
    }

    public static int getStatusTextColor(Context context, int type) {
        // Green is the fallback for unknown codes; code 0 is red only when the user's type equals
        // Consts.GuidType.
        int resId = context.getResources().getColor(R.color.green);
        switch (type) {
            case 0:
                if (SmartApplication.getInstance().getUser_2().getAppUserType().equals(Consts.GuidType))
                    resId = context.getResources().getColor(R.color.red);
                else
                    resId = context.getResources().getColor(R.color.green);
                break;
            case -1:
                resId = context.getResources().getColor(R.color.red);
                break;
            case 1:
                resId = context.getResources().getColor(R.color.green);
                break;
        }
        return resId;
    }

    /*事件名称转换为事件编码*/
    public static String getEventStr(String type) {
        // Event codes are not numbered in label order here, so getEventStr2 must mirror each pair
        // exactly to round-trip.
        String name = "";
        switch (type) {
            case "全部":
                name = "";
                break;
            case "":
                name = "";
                break;
            case "其他":
                name = "protalEvent_6";
                break;
            case "基础资源":
                name = "protalEvent_2";
                break;
            case "物品遗失":
                name = "protalEvent_3";
                break;
            case "游客走失":
                name = "protalEvent_4";
                break;
            case "游客密度过载":
                name = "protalEvent_5";
                break;
            case "公共设施":
                name = "protalEvent_1";
                break;
        }
        return name;
    }

    /*事件编码转换为事件名称*/
    public static String getEventStr2(String type) {
        // Inverse of getEventStr: the empty code reads back as the "all" label, and unknown codes
        // give "".
        String name = "";
        switch (type) {
            case "":
                name = "全部";
                break;
            case "protalEvent_6":
                name = "其他";
                break;
            case "protalEvent_2":
                name = "基础资源";
                break;
            case "protalEvent_3":
                name = "物品遗失";
                break;
            case "protalEvent_4":
                name = "游客走失";
                break;
            case "protalEvent_5":
                name = "游客密度过载";
                break;
            case "protalEvent_1":
                name = "公共设施";
                break;
        }
        return name;
    }

    public static String getNowYearNoMill() {
        // Returns the part of the current time string before the first space, the whole string if
        // it has none.
        return TimeUtils.getNowTimeString().split(" ")[0];
    }

    /*获取当前年份*/
    public static int getNowYear() {
        // The first two fields are joined and split again, so the year is just the first "-"
        // separated field parsed as an int; a non-numeric field throws NumberFormatException.
        String[] timearr = TimeUtils.getNowTimeString().split("-");
        StringBuffer buffer = new StringBuffer("");
        buffer.append(timearr[0]).append("-").append(timearr[1]);
        String[] datasplit = buffer.toString().split("-");
        int year = Integer.parseInt(datasplit[0]);
        return year;
    }

    /*获取当前月份*/
    public static int getNowMouth() {
        // The month is the second "-" separated field of the current time string.
        String[] timearr = TimeUtils.getNowTimeString().split("-");
        StringBuffer buffer = new StringBuffer("");
        buffer.append(timearr[0]).append("-").append(timearr[1]);
        String[] datasplit = buffer.toString().split("-");
        String s = datasplit[1];
        int mouth = 0;
        // A two-character value with a leading zero such as "07" has the zero dropped before
        // parsing, giving 7.
        if (s.length() > 1 && s.startsWith("0")) {
            mouth = Integer.parseInt(s.substring(1));
        } else {
            mouth = Integer.parseInt(s);
        }
        return mouth;
    }

    /*获取当前日*/
    public static int getNowDay() {
        String[] timearr = TimeUtils.getNowTimeString().split("-");
        StringBuffer buffer = new StringBuffer("");
        // The third field is cut at the first space so only the day number is kept, then rebuilt
        // as "year-day" so that index 1 holds the day.
        buffer.append(timearr[0]).append("-").append(timearr[2].split(" ")[0]);
        String[] datasplit = buffer.toString().split("-");
        String s = datasplit[1];
        int day = 0;
        // Same leading-zero handling as the month: "05" becomes 5.
        if (s.length() > 1 && s.startsWith("0")) {
            day = Integer.parseInt(s.substring(1));
        } else {
            day = Integer.parseInt(s);
        }
        return day;
    }

    /**
     * 跳转Activity
     *
     * @param context
     * @param target  目标Activity
     * @param bundle  传递的参数
     */
    public static void hrefActivity(Context context, Activity target, Bundle bundle) {
        // Only the class of the given instance is used to address the activity; the instance
        // itself is not passed on.
        Intent intent = new Intent(context, target.getClass());
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 跳转Activity
     *
     * @param context
     * @param target  目标Activity
     */
    public static void hrefActivity(Context context, Activity target) {
        // Same as the overload above but with no extras.
        Intent intent = new Intent(context, target.getClass());
        context.startActivity(intent);

    }

    public static void showPicker(final Activity context, final String[] dataArr, final ComUtils.onBackListener listener) {
        // Shows the array items as a non-cyclic wheel with 14-sized text that cannot be dismissed
        // by touching outside it.
        OptionPicker picker1 = new OptionPicker(context, dataArr);
        picker1.setCanceledOnTouchOutside(false);
        picker1.setDividerRatio(0);
        picker1.setShadowColor(context.getResources().getColor(R.color.main), 40);
        // Index 1 is pre-selected, which refers to the second item of dataArr.
        picker1.setSelectedIndex(1);
        picker1.setCycleDisable(true);
        picker1.setTextSize(14);
        picker1.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The chosen index and text are passed straight to the caller's listener; the
                // listener must not be null.
                listener.getItem(index, item);
            }
        });
        picker1.show();
    }

    /**
     * Callback through which showPicker reports the chosen item.
     */
    public interface onBackListener {
        void getItem(int index, String item);
    }

    public static Bitmap createVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Remote sources go through the overload that takes a header map, here empty;
            // everything else is treated as a local path.
            if (filePath.startsWith("http://")
                    || filePath.startsWith("https://")
                    || filePath.startsWith("widevine://")) {
                retriever.setDataSource(filePath, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // A negative time lets the retriever return any frame it considers representative.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            ex.printStackTrace();
        } finally {
            // release runs in finally so the retriever is freed on failure too; a null path throws
            // NullPointerException inside the try, which is caught, so the method then returns
            // null.
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        // Any failure above leaves bitmap null, so callers get null rather than an exception.
        if (bitmap == null) return null;

        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 512) {
                // MINI_KIND scales so the longer side becomes 512 while keeping the aspect ratio:
                // 1920x1080 gives scale 0.2667 and 512x288.
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // MICRO_KIND crops and scales to a 96x96 square and recycles the full-size frame; any
            // other kind returns the frame unscaled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
