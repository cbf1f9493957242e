package com.dravevel.view.map;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * Wraps a map inside a ScrollView: while a finger is on the map the ScrollView (and the optional
 * SwipeRefreshLayout) must not steal the gesture, so the map can be panned and zoomed.
 */
public class MapContainer extends RelativeLayout {

    private ScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView, SwipeRefreshLayout swipeRefreshLayout) {
        this.scrollView = scrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean release = ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL;
        if (scrollView != null) {
            scrollView.requestDisallowInterceptTouchEvent(!release);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(release);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
