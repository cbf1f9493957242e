/*
 * Shows search terms as rows and reports taps through OnItemClickListener: a tap on the delete
 * icon calls onDeleteIVClicked, a tap elsewhere on the row calls onItemClicked, both with the
 * row's position.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravevel.entity.SearchHistoryStr;
import com.dravevel.scenic.mgc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Monitor search history rows: the term, and a delete icon. The rows are a copy, changed only by replaceAll on the
 * main thread, because the screen refills its own list on the network thread.
 */
public class SearchMonitorHistoryAdapter extends QuickAdapter<SearchHistoryStr> {

    public interface OnItemClickListener {
        void onDeleteIVClicked(int position);

        void onItemClicked(int position);
    }

    private OnItemClickListener listener;

    public SearchMonitorHistoryAdapter(Context context, int layoutRes, List<SearchHistoryStr> data) {
        // data must not be null, because copying it into a new ArrayList reads it.
        super(context, layoutRes, new ArrayList<>(data));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        // The handlers read listener when clicked, so a listener set at any time takes effect;
        // with none set, taps do nothing.
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        TextView nameTV = holder.getView(R.id.nameTV);
        ImageView deleteIV = holder.getView(R.id.deleteIV);
        nameTV.setText(data.get(position).getName());
        // New listeners are set on every bind so a recycled row reports its current position, not
        // the one it was first shown at.
        deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteIVClicked(position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(position);
                }
            }
        });
        return convertView;
    }
}
