/*
 * Base ListView adapter: getCount, getItem and getItemId read from the data list, getView recycles
 * a row's view together with its ViewHolder, and the subclass's getItemView binds one item through
 * that holder and returns the row.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one row layout: getView inflates layoutRes once per row and keeps a ViewHolder in its tag;
 * subclasses fill the row in getItemView.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * A non-null list passed in is used as is, not copied, so changes the caller makes to it
     * change the rows too; the ListView redraws only after notifyDataSetChanged.
     */
    protected List<T> data;
    protected int layoutRes;

    public QuickAdapter(Context context, int layoutRes, List<T> data) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are inserted or removed and are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row its layout params without
            // adding it; the ListView adds it itself.
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder set when it was inflated here, so the cast holds
            // as long as every row comes from this method.
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    /** Replaces the rows; callers may pass the very list the adapter holds, so it is copied first. */
    public void replaceAll(List<T> list) {
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        /**
         * The cast is unchecked: asking for a view as the wrong class compiles and fails with
         * ClassCastException where the result is assigned.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View v = views.get(id);
            // Each id is searched once per row; later calls come from the cache.
            if (v == null) {
                v = convertView.findViewById(id);
                views.put(id, v);
            }
            return (V) v;
        }
    }
}
