/*
 * Toggles visibility among the children inflated from XML and two state views: an empty-data text,
 * and a loading spinner with a caption. onFinishInflate records the XML children as the content
 * once. The state views are built and added lazily on first request, after that snapshot, so they
 * are not treated as content. Each public show call goes through one private method that makes one
 * group visible and hides the others.
 */
package com.dravevel.view.stateload;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between its XML children (the content) and its own empty and loading views.
 */
public class MultipleStatusView extends RelativeLayout {

    /**
     * Snapshot of the children present after inflation; children added later, including the state
     * views, are not in it.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View emptyView;
    private View loadingView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        // Built once and reused; later calls only toggle its visibility.
        if (emptyView == null) {
            TextView tv = new TextView(getContext());
            tv.setText("暂无数据");
            tv.setTextColor(0xff999999);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER);
            emptyView = tv;
            addState(emptyView);
        }
        show(emptyView);
    }

    public void showLoading() {
        if (loadingView == null) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.addView(new ProgressBar(getContext()));
            TextView tv = new TextView(getContext());
            tv.setText("加载中...");
            tv.setTextColor(0xff999999);
            box.addView(tv);
            loadingView = box;
            addState(loadingView);
        }
        show(loadingView);
    }

    private void addState(View view) {
        // Filling the whole layout lets the state view cover the content area, while its own
        // gravity centres the text or spinner.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(view, lp);
    }

    /** Shows the given state view, or the content when null. */
    private void show(View state) {
        for (View v : contentViews) {
            v.setVisibility(state == null ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        }
    }
}
