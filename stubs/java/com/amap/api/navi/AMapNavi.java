// Stand-in for the AMap navigation SDK's AMapNavi engine. The real engine needs AMap's native code and servers, which
// can't be had here: this one reports itself initialised to each listener added, takes a walking route request as the
// straight leg between its two points (success with route id 1, failure for a missing point), and starts "navigating"
// it; no guidance follows. Callbacks arrive on the main thread, as the real engine's do.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private NaviLatLng from, to;
    private int naviType = -1;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Takes the request; the listeners hear of the route (or of error code 1 when a point is missing) next. */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        final boolean ok = from != null && to != null && (from.getLatitude() != 0 || from.getLongitude() != 0)
                && (to.getLatitude() != 0 || to.getLongitude() != 0);
        this.from = ok ? from : null;
        this.to = ok ? to : null;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    if (ok) l.onCalculateRouteSuccess(new int[]{1});
                    else l.onCalculateRouteFailure(1);
                }
            }
        });
        return true;
    }

    /** Starts on the calculated route; false when there is none. */
    public boolean startNavi(int naviType) {
        if (to == null) return false;
        this.naviType = naviType;
        return true;
    }

    public void stopNavi() {
        naviType = -1;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.main.removeCallbacksAndMessages(null);
        instance = null;
    }
}
