// Stand-in for the AMap navigation SDK's AMapNaviViewListener (buttons on the navigation view).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();

    boolean onNaviBackClick();
}
