/*
 * Each instance runs at most one AMap client. init stops and destroys any earlier client before
 * creating a new one, so repeated calls replace the listener rather than add another. The listener
 * is captured once for each init.
 */
package com.dravevel.services;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Continuous AMap fixes with their address, every 2 s until stop(). Each fix goes to onResult, each failed one
 * (error code != 0) to onError.
 */
public class GaoDeLocation {

    public interface OnGetCurrentLocationLisner {
        /** adCode (region code), address, latitude, longitude, adCode */
        void onResult(String adCode, String address, double lat, double lon, String adcode);

        void onError(String errorMsg);
    }

    private AMapLocationClient locationClient;

    public GaoDeLocation() {
    }

    public void init(Context context, final OnGetCurrentLocationLisner listener) {
        stop();
        // The application context keeps the client from holding on to an activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000);
        // Makes the SDK fill in the address that onResult passes on.
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Null fixes, or fixes arriving with no listener, are dropped without notice.
                if (location == null || listener == null) {
                    return;
                }
                if (location.getErrorCode() == 0) {
                    listener.onResult(location.getAdCode(), location.getAddress(), location.getLatitude(),
                            location.getLongitude(), location.getAdCode());
                } else {
                    // The error text carries the SDK's numeric code and its description after a
                    // fixed prefix.
                    listener.onError("定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
                }
            }
        });
        locationClient.startLocation();
    }

    public void stop() {
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is released after it stops, and nulling the field makes a second stop()
            // do nothing and lets init create a fresh client.
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
