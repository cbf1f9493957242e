/*
 * Adapts a list of strings to fixed-height centered text rows, and a single checked position set
 * through setCheckItem decides which row gets the accent text and tinted background. At most one
 * row is highlighted; a position outside the list, such as -1, highlights none.
 */
package com.dravevel.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of DropDownMenu's list popup; the checked row is highlighted.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * Starts at 0, so the first row is highlighted until setCheckItem is called.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Rebinds visible rows so the old highlight clears and the new one appears.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are only ever created below as TextViews, so a recycled view casts back safely.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            float dp = context.getResources().getDisplayMetrics().density;
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        // Text and both colors are set on every bind because a recycled row may have been the
        // checked one.
        tv.setText(list.get(position));
        boolean checked = position == checkItemPosition;
        tv.setTextColor(checked ? 0xff13b7f6 : 0xff333333);
        tv.setBackgroundColor(checked ? 0xfff0f9ff : 0xffffffff);
        return tv;
    }
}
