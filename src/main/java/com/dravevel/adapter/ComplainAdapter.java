/*
 * Binds Complain records into QuickAdapter rows: creation time, sender as the title, a handled or
 * unhandled label, the content, and an unread dot. Each bind gives the row's detail area a new
 * click listener that captures the row's position and calls onDetailClicked. onDetailClicked
 * forwards to the OnDetailClicked callback only when one has been set.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.entity.Complain;
import com.dravevel.scenic.mgc.R;

import java.util.List;

public class ComplainAdapter extends QuickAdapter<Complain> {

    private OnDetailClicked onDetailClicked;

    public ComplainAdapter(Context context, int res, List<Complain> data) {
        super(context, res, data);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        Complain complain = data.get(position);

        TextView timeTV = holder.getView(R.id.receivedTimeTV);
        TextView redTV = holder.getView(R.id.redPointTV);
        TextView titleTV = holder.getView(R.id.titleTV);
        TextView typeTV = holder.getView(R.id.typeTV);
        TextView contentTV = holder.getView(R.id.contentTV);

        timeTV.setText(complain.getCreateTime());

        // Only a read value of exactly 1 hides the dot, and any other value shows it. INVISIBLE
        // keeps the dot's space, so the row layout does not shift.
        if (complain.getRead() == 1) {
            redTV.setVisibility(View.INVISIBLE);
        } else {
            redTV.setVisibility(View.VISIBLE);
        }

        titleTV.setText(complain.getFrom());

        // An isHandle of 0 shows the unhandled label, and every other value shows the handled one.
        if (complain.getIsHandle() == 0) {
            typeTV.setText("未处理");
        } else {
            typeTV.setText("已处理");
        }

        contentTV.setText(complain.getContent());

        LinearLayout detailLL = holder.getView(R.id.detailLL);
        // A new listener is set on every bind, so the captured position matches the row now shown
        // in a recycled view.
        detailLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClicked(position);
            }
        });

        return convertView;
    }

    /**
     * Does nothing while no callback has been set through setOnDetailClicked.
     */
    public void onDetailClicked(int position) {
        if (onDetailClicked != null) {
            onDetailClicked.onClick(position);
        }
    }

    public interface OnDetailClicked {
        void onClick(int position);
    }

    public void setOnDetailClicked(OnDetailClicked onDetailClicked) {
        this.onDetailClicked = onDetailClicked;
    }
}
