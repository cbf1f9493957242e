/*
 * Shows a list of NewInfoAnnounceActivity.CheckItem entries in a RecyclerView, each row a name
 * beside a checked or unchecked icon. One click listener, the adapter itself, is attached to every
 * inflated row in onCreateViewHolder. onBindViewHolder stores the row's position as the view tag,
 * and onClick reads that tag back and passes it to the OnItemClickListener when one is set. The
 * adapter only draws the checked flag and never changes it itself.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravevel.activity.NewInfoAnnounceActivity;
import com.dravevel.scenic.mgc.R;

import java.util.List;

public class AnnounceAdapter extends RecyclerView.Adapter<AnnounceAdapter.CheckedBoxViewHolder> implements View.OnClickListener {
    private Context context;

    /**
     * Kept as given and read live by binding and getItemCount, so after the list changes the
     * adapter must be notified before rows update.
     */
    private List<NewInfoAnnounceActivity.CheckItem> data;

    private int layout;

    private OnItemClickListener mItemClickListener;

    public AnnounceAdapter(Context context, List<NewInfoAnnounceActivity.CheckItem> data, int layout) {
        this.context = context;
        this.data = data;
        this.layout = layout;
    }

    @Override
    public CheckedBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the layout's own size
        // attributes while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        view.setOnClickListener(this);
        return new CheckedBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckedBoxViewHolder holder, int position) {
        NewInfoAnnounceActivity.CheckItem checkItem = data.get(position);
        holder.nameTV.setText(checkItem.getName());
        if (checkItem.isChecked()) {
            holder.isCheckedIV.setImageResource(R.mipmap.reported_forms_icon_check_selected);
        } else {
            holder.isCheckedIV.setImageResource(R.mipmap.reported_forms_icon_check);
        }
        // The tag is rewritten on every bind because holders are recycled across positions, and
        // onClick relies on it being the position currently shown.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag is always the Integer set in onBindViewHolder, so unboxing it yields the
            // bound position.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    class CheckedBoxViewHolder extends RecyclerView.ViewHolder {
        ImageView isCheckedIV;

        TextView nameTV;

        public CheckedBoxViewHolder(View itemView) {
            super(itemView);
            isCheckedIV = itemView.findViewById(R.id.isCheckedIV);
            // The name view uses the id isCheckedTV in the item layout.
            nameTV = itemView.findViewById(R.id.isCheckedTV);
        }
    }
}
