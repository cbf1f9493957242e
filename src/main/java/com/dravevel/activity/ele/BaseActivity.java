/*
 * Ties one navigation engine to the screen's lifetime. onCreate fetches the engine and registers
 * this activity as its listener, pause and resume go to the map view once a subclass has set it,
 * and onDestroy stops navigation, unregisters and destroys the engine. The callbacks shown do
 * nothing, except that cancelling navigation closes the screen.
 */
package com.dravevel.activity.ele;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;

/**
 * Base of the AMap navigation screens: creates the AMapNavi engine and listens to it; the subclass sets its layout,
 * assigns mAMapNaviView and calls its onCreate. Life-cycle calls are forwarded to the view.
 */
public class BaseActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    protected AMapNaviView mAMapNaviView;
    protected AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is passed so the engine does not keep this activity as its
        // context.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAMapNaviView stays null until the subclass assigns it after this onCreate, hence the
        // null checks here and below.
        if (mAMapNaviView != null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNaviView != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        // Navigation is stopped and the listener removed before AMapNavi.destroy. The field is
        // then nulled so no later code uses the destroyed engine.
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
            AMapNavi.destroy();
            mAMapNavi = null;
        }
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }
}
