// Stand-in for the AMap location SDK's AMapLocationClientOption: how often and how to locate.
// AMapLocationClient uses the interval, once-location and need-address settings; the others
// tune AMap's own positioning, which this build does not have, and are ignored.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn }

    public enum AMapLocationProtocol { HTTP }

    public enum GeoLanguage { DEFAULT }

    private long interval = 2000;
    private boolean onceLocation;
    private boolean needAddress = true;

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
        this.interval = Math.max(1000, interval);
    }

    public long getInterval() {
        return interval;
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocationLatest(boolean latest) {
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    /** A sign-in fix is a single fix, as in the real SDK. */
    public void setLocationPurpose(AMapLocationPurpose purpose) {
        onceLocation = true;
    }

    public void setGpsFirst(boolean gpsFirst) {
    }

    public void setHttpTimeOut(long timeout) {
    }

    public void setKillProcess(boolean killProcess) {
    }

    public static void setLocationProtocol(AMapLocationProtocol p) {
    }

    public void setSensorEnable(boolean enable) {
    }

    public void setWifiScan(boolean wifiScan) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }

    public void setGeoLanguage(GeoLanguage language) {
    }
}
