// Stand-in for the AMap location SDK's AMapLocationClient. AMap's own fixes need its servers, so
// this hands on to Android's LocationManager (GPS and network providers) and fills the
// address with android.location.Geocoder. The area code (AMap's adcode) is computed from the
// Address's admin area (province): GB/T 2260's two-digit code of the province it names, padded to
// six digits (e.g. 新疆维吾尔自治区 -> 650000); Geocoder names no finer division by code, so the
// code stays at province level, and it is empty when there is no address or no known province.
// Fixes reach the listener on the main thread:
// first the freshest last-known fix, then each update. Without location permission the listener
// gets error 12; with no provider enabled, error 13. One Geocoder serves every client (the static
// field geocoder), so a Robolectric test can give its shadow the addresses to return.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    static Geocoder geocoder;
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        Location last = null;
        boolean anyEnabled = false;
        try {
            for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!manager.getAllProviders().contains(p)) continue;
                anyEnabled |= manager.isProviderEnabled(p);
                manager.requestLocationUpdates(p, option.getInterval(), 0f, updates, Looper.getMainLooper());
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
        } catch (SecurityException e) {
            postError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限", e.getMessage());
            stopLocation();
            return;
        }
        final Location first = last;
        if (first != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    deliver(first);
                }
            });
        } else if (!anyEnabled) {
            postError(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，定位服务未开启", "no enabled location provider");
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        main.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void postError(final int code, final String info, final String detail) {
        main.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation error = new AMapLocation("lbs");
                error.setErrorCode(code);
                error.setErrorInfo(info);
                error.setLocationDetail(detail == null ? "" : detail);
                if (listener != null) listener.onLocationChanged(error);
            }
        });
    }

    private void deliver(Location location) {
        if (!started) return;
        AMapLocation fix = new AMapLocation(location);
        if (option.isNeedAddress()) fillAddress(fix);
        if (option.isOnceLocation()) stopLocation();
        if (listener != null) listener.onLocationChanged(fix);
    }

    /** Province names (as they start) and their GB/T 2260 codes. */
    private static final String PROVINCES = "北京11天津12河北13山西14内蒙古15辽宁21吉林22黑龙江23上海31江苏32浙江33"
            + "安徽34福建35江西36山东37河南41湖北42湖南43广东44广西45海南46重庆50四川51贵州52云南53西藏54陕西61"
            + "甘肃62青海63宁夏64新疆65台湾71香港81澳门82";

    static String adCode(String adminArea) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\D+)(\\d\\d)").matcher(PROVINCES);
        while (adminArea != null && m.find()) {
            if (adminArea.startsWith(m.group(1))) return m.group(2) + "0000";
        }
        return "";
    }

    /** Reverse geocoding runs inline (on the main thread here, as Robolectric's Geocoder answers at once). */
    private void fillAddress(AMapLocation fix) {
        if (!Geocoder.isPresent()) return;
        try {
            synchronized (AMapLocationClient.class) {
                if (geocoder == null) geocoder = new Geocoder(context, Locale.getDefault());
            }
            List<Address> list = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (list == null || list.isEmpty()) return;
            Address a = list.get(0);
            StringBuilder full = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) full.append(a.getAddressLine(i));
            fix.setAddress(full.toString());
            fix.setAdCode(adCode(a.getAdminArea()));
        } catch (Exception ignored) {
            // No address: the fix is still delivered, with an empty address.
        }
    }
}
