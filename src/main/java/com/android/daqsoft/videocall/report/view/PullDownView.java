package com.android.daqsoft.videocall.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down-to-refresh header and a "load more" footer.
 */
public class PullDownView extends LinearLayout {

    public interface OnPullDownListener {
        void onRefresh();

        void onMore();
    }

    private static final int PULL_DISTANCE_DP = 60;

    private TextView header;
    private TextView footer;
    private ListView listView;
    private OnPullDownListener listener;
    private boolean headerEnabled = true;
    private boolean refreshing;
    private float downY = -1;

    public PullDownView(Context context) {
        this(context, null);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(12);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(pad, pad, pad, pad);
        header.setText("下拉刷新");
        header.setVisibility(GONE);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(pad, pad, pad, pad);
        footer.setText("加载更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    footer.setText("加载中...");
                    listener.onMore();
                }
            }
        });
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnPullDownListener(OnPullDownListener l) {
        listener = l;
    }

    public void setHideHeader() {
        headerEnabled = false;
        header.setVisibility(GONE);
    }

    public void setShowHeader() {
        headerEnabled = true;
    }

    public void setHideFooter() {
        footer.setVisibility(GONE);
    }

    public void setShowFooter() {
        footer.setVisibility(VISIBLE);
    }

    /** Ends a refresh or a load-more started by the user. */
    public void RefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        header.setText("下拉刷新");
        footer.setText("加载更多");
    }

    private boolean listAtTop() {
        return listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (headerEnabled && listener != null && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = listAtTop() ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY >= 0 && ev.getY() - downY > dp(PULL_DISTANCE_DP) / 2) {
                        header.setVisibility(VISIBLE);
                        header.setText(ev.getY() - downY > dp(PULL_DISTANCE_DP) ? "松开刷新" : "下拉刷新");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (downY >= 0 && ev.getY() - downY > dp(PULL_DISTANCE_DP)) {
                        refreshing = true;
                        header.setVisibility(VISIBLE);
                        header.setText("正在刷新...");
                        listener.onRefresh();
                    } else {
                        header.setVisibility(GONE);
                    }
                    downY = -1;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
