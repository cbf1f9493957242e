// Stand-in for the AMap navigation SDK's AMapNaviView: a plain, empty FrameLayout that accepts the
// life-cycle calls and settings of the real navigation view.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
    }

    public void setNaviMode(int mode) {
    }
}
