// Stand-in for the AMap navigation SDK's AMapNavi engine. This build has no navigation engine
// (it needs AMap's native code and servers): calls are accepted, and no callback is ever made,
// so a listener never hears of an initialised engine or a calculated route.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.model.NaviLatLng;

public class AMapNavi {
    private static AMapNavi instance;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
    }

    /** Accepted; returns true as the request was taken, though no route will be reported. */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return true;
    }

    public boolean startNavi(int naviType) {
        return false;
    }

    public void stopNavi() {
    }

    public static synchronized void destroy() {
        instance = null;
    }
}
