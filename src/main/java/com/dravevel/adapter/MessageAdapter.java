/*
 * Binds Message records into rows: publish time, title, info type, content and an unread dot. Taps
 * on the row's detail area go to the OnDetailClicked callback with the row's position, in the same
 * way as ComplainAdapter.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.entity.Message;
import com.dravevel.scenic.mgc.R;

import java.util.List;

public class MessageAdapter extends QuickAdapter<Message> {

    private OnDetailClicked onDetailClicked;

    public MessageAdapter(Context context, int res, List<Message> data) {
        super(context, res, data);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        Message message = data.get(position);

        TextView timeTV = holder.getView(R.id.receivedTimeTV);
        TextView redTV = holder.getView(R.id.redPointTV);
        TextView titleTV = holder.getView(R.id.titleTV);
        TextView typeTV = holder.getView(R.id.typeTV);
        TextView contentTV = holder.getView(R.id.contentTV);

        timeTV.setText(message.getPublishTime());

        // Read state here is a boolean, so true hides the dot. INVISIBLE keeps the dot's space, so
        // the row does not shift.
        if (message.isRead()) {
            redTV.setVisibility(View.INVISIBLE);
        } else {
            redTV.setVisibility(View.VISIBLE);
        }

        titleTV.setText(message.getTitle());
        typeTV.setText(message.getInfoType());

        contentTV.setText(message.getContent());

        LinearLayout detailLL = holder.getView(R.id.detailLL);
        // A new listener is set on every bind, so the captured position matches the recycled row
        // now shown.
        detailLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClicked(position);
            }
        });

        return convertView;
    }

    /**
     * Does nothing until setOnDetailClicked has supplied a callback.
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
