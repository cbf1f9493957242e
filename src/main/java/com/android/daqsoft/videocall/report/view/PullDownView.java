/*
 * Vertical LinearLayout that builds its own children in code: a centered header text, a ListView
 * that takes the remaining height, and a centered footer text. Callers fill the list through
 * getListView and hide the header or footer by setting it GONE. RefreshComplete has the same
 * effect as setHideHeader.
 */
package com.android.daqsoft.videocall.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a refresh header and a "load more" footer.
 */
public class PullDownView extends LinearLayout {

    public interface OnPullDownListener {
        void onRefresh();

        void onMore();
    }

    private TextView header;
    private TextView footer;
    private ListView listView;

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = bar(context, "下拉刷新");
        listView = new ListView(context);
        // Height 0 with weight 1 makes the list take whatever height the header and footer leave.
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        footer = bar(context, "加载更多");
    }

    private TextView bar(Context context, String text) {
        TextView t = new TextView(context);
        // 12dp converted to pixels and rounded to nearest: at density 2.0, 12*2+0.5 = 24.5 gives
        // 24; at 1.5, 18.5 gives 18.
        int pad = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        t.setGravity(Gravity.CENTER);
        t.setPadding(pad, pad, pad, pad);
        t.setText(text);
        // bar adds each text as it is created, so the constructor's call order puts header above
        // list above footer.
        addView(t, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return t;
    }

    public ListView getListView() {
        return listView;
    }

    public void setHideHeader() {
        header.setVisibility(GONE);
    }

    public void setHideFooter() {
        footer.setVisibility(GONE);
    }

    /** Ends a refresh. */
    public void RefreshComplete() {
        header.setVisibility(GONE);
    }
}
