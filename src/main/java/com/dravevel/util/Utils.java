/*
 * Holds the application context that the other helpers fetch through getContext; init must run
 * before any of them, or getContext throws. Also converts dp to px, hides the keyboard, places
 * calls and converts coordinates between two datums. TianToGao adds the offset computed by delta
 * at the point, and GaoToTian searches for the point whose forward offset lands on the input.
 */
package com.dravevel.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dravevel.activity.SmartApplication;
import com.dravevel.coordinate.vo.Coordinate;

/**
 * App context, coordinate conversion and small phone helpers.
 */
public class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context ctx) {
        // Only the application context is kept, so the static field holds no activity.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("Utils.init(context) has not been called");
        }
        return context;
    }

    public static int dip2px(Context ctx, float dpValue) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hides the soft keyboard of the current (foreground) activity. */
    public static void hideInputWindow() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        SmartApplication app = SmartApplication.getInstance();
        // The activity comes from the field SmartApplication keeps. With no instance, no activity
        // or no focused view, the code falls back to the toggle branch.
        Activity ac = app == null ? null : app.activity;
        View focus = ac == null ? null : ac.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        } else if (imm.isActive()) {
            // Without a window token the keyboard can only be toggled. HIDE_NOT_ALWAYS limits this
            // to hiding it, and isActive skips the toggle when no view is active in the input
            // method.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Places a call to the number (the callers confirm first). */
    @SuppressLint("MissingPermission")
    public static void justCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // NEW_TASK is needed because the call starts from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (SecurityException e) {
            // no CALL_PHONE grant: open the dialer instead
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(dial);
        }
    }

    // ---- WGS-84 (Tianditu) <-> GCJ-02 (Gaode) ----
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static Coordinate TianToGao(double lat, double lng) {
        // Points outside the box tested by outOfChina are returned unchanged, so both directions
        // are the identity there.
        if (outOfChina(lat, lng)) {
            return new Coordinate(lat, lng);
        }
        double[] d = delta(lat, lng);
        return new Coordinate(lat + d[0], lng + d[1]);
    }

    public static Coordinate GaoToTian(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new Coordinate(lat, lng);
        }
        // iterate the forward transform so that TianToGao(result) == input
        double wLat = lat, wLng = lng;
        // Each pass computes the offset at the current estimate and subtracts it from the input;
        // the first pass is the one-step inverse. The loop always runs five passes, with no
        // tolerance test.
        for (int i = 0; i < 5; i++) {
            double[] d = delta(wLat, wLng);
            wLat = lat - d[0];
            wLng = lng - d[1];
        }
        return new Coordinate(wLat, wLng);
    }

    private static boolean outOfChina(double lat, double lng) {
        // The tests are strict, so a point lying exactly on a limit counts as inside.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double[] delta(double lat, double lng) {
        // Both series take the point relative to lng 105, lat 35.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // These lines turn the series values into degrees. The latitude term is divided by the
        // meridian radius A(1-EE)/(1-EE sin²φ)^1.5 and the longitude term by the parallel radius A
        // cos φ/√(1-EE sin²φ), each times π/180.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLng};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
