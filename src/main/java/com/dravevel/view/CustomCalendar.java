/*
 * Builds a month view in code: a row of seven weekday labels above a RecyclerView laid out as a
 * seven-column grid. setData gives the caller's day list and month to a new CustomCalendarAdapter.
 * It passes each click from the adapter to this view's listener, along with the DutyDay at that
 * position. The list is kept in a field, so a click looks up the list from the latest setData
 * call.
 */
package com.dravevel.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.adapter.CustomCalendarAdapter;
import com.dravevel.entity.DutyDay;
import com.dravevel.scenic.mgc.R;

import java.util.Date;
import java.util.List;

/**
 * Month grid: a Sunday-first week header over a 7-column grid of the days the caller built
 * (including the leading/trailing days of the neighbour months).
 */
public class CustomCalendar extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final RecyclerView gridRV;
    private List<DutyDay> days;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, DutyDay dutyDay);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);
        LinearLayout header = new LinearLayout(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        header.setPadding(0, pad, 0, pad);
        for (int i = 0; i < WEEK.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(WEEK[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Indexes 0 and 6, the first and last columns, get the red colour; the other days get
            // dark grey.
            tv.setTextColor(i == 0 || i == 6 ? 0xffce3737 : 0xff333333);
            // Zero width with weight 1 splits the header into seven equal columns, which line up
            // with the grid's seven spans.
            header.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        gridRV = new RecyclerView(context);
        // With nested scrolling off, an enclosing scroll view takes the gestures, and WRAP_CONTENT
        // sizes the grid to all of its rows.
        gridRV.setNestedScrollingEnabled(false);
        gridRV.setLayoutManager(new GridLayoutManager(context, 7) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // the adapter inflates cells without a parent: let each fill its column
                return new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        addView(gridRV, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void init(Date month, List<DutyDay> days) {
        // Same as setData; either can be called again to show another month.
        setData(month, days);
    }

    /** (Re)draws the grid; a fresh adapter so every cell starts from its default colours. */
    public void setData(Date month, List<DutyDay> days) {
        // Stored before the adapter is made, because the click handler reads this field when a
        // cell is tapped.
        this.days = days;
        CustomCalendarAdapter adapter = new CustomCalendarAdapter(getContext(), days, R.layout.item_view_custom_calendar_day, month);
        adapter.setOnItemClickListener(new CustomCalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onItemClickListener != null) {
                    // The adapter's position indexes the same list it was given, so the list order
                    // must match the cell order. The listener is checked at click time, so it may
                    // be set before or after setData.
                    onItemClickListener.onItemClick(position, CustomCalendar.this.days.get(position));
                }
            }
        });
        gridRV.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
