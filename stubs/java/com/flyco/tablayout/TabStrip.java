// Part of the stand-in for the FlycoTabLayout library: the row of tab views shared by
// SegmentTabLayout, CommonTabLayout and SlidingTabLayout. Each tab is a title with an optional
// icon and a small red dot; a tap selects the tab and calls the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one tab per title. Each tab is a FrameLayout holding the title and a hidden red dot. When
 * segment is set, the strip gets a rounded accent border, and select fills the chosen title with
 * the accent colour. When weighted is set, the tabs share the width equally; otherwise each tab
 * wraps its title. No indicator or underline is drawn; selection only recolours titles and swaps
 * icons.
 */
class TabStrip extends LinearLayout {
    interface Host {
        /** Called on a tap on another tab, before the listener. */
        void onTabClicked(int position);
    }

    final int accent;
    final List<TextView> titles = new ArrayList<>();
    final List<View> dots = new ArrayList<>();
    int current;
    OnTabSelectListener listener;
    private final Host host;
    private final boolean segment;
    private final boolean weighted;

    TabStrip(Context context, Host host, boolean segment, boolean weighted) {
        super(context);
        this.host = host;
        this.segment = segment;
        this.weighted = weighted;
        setOrientation(HORIZONTAL);
        // The colour comes from the theme's colorAccent, with a fixed fallback when the theme has
        // none.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        accent = a.getColor(0, 0xff3f8cff);
        a.recycle();
        if (segment) {
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(4));
            border.setStroke(dp(1), accent);
            setBackground(border);
        }
    }

    int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    void setTitles(List<String> names, List<int[]> icons) {
        removeAllViews();
        titles.clear();
        dots.clear();
        for (int i = 0; i < names.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(names.get(i));
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(dp(10), dp(4), dp(10), dp(4));
            title.setTag(icons == null ? null : icons.get(i));
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View dot = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(0xfff6404f);
            dot.setBackground(red);
            dot.setVisibility(GONE);
            FrameLayout.LayoutParams dotLp = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END);
            dotLp.setMargins(0, dp(4), dp(4), 0);
            tab.addView(dot, dotLp);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap itself leaves current unchanged; it changes only if the host calls
                    // select from onTabClicked.
                    if (current != position) {
                        host.onTabClicked(position);
                        if (listener != null) listener.onTabSelect(position);
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            LayoutParams lp = weighted ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(tab, lp);
            titles.add(title);
            dots.add(dot);
        }
        // Keeps the selection when it still fits. For example, current 3 with two names resets to
        // 0; with no names, select(0) colours nothing.
        if (current >= names.size()) current = 0;
        select(current);
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < titles.size(); i++) {
            boolean on = i == position;
            TextView title = titles.get(i);
            if (segment) {
                title.setTextColor(on ? 0xffffffff : accent);
                title.setBackgroundColor(on ? accent : 0);
            } else {
                title.setTextColor(on ? accent : 0xff666666);
            }
            // The tag holds {selected, unselected} icon ids, drawn above the title; no icons gives
            // 0, which clears the drawable.
            int[] icons = (int[]) title.getTag();
            int icon = icons == null ? 0 : icons[on ? 0 : 1];
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
    }

    void showDot(int position, boolean show) {
        if (position >= 0 && position < dots.size()) {
            dots.get(position).setVisibility(show ? VISIBLE : GONE);
        }
    }
}
