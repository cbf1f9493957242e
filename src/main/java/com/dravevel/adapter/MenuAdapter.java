/*
 * Renders menu entries in a RecyclerView as an icon, a name and a count. The constructor's type
 * decides how the count shows: 0 shows a badge only for positive counts, and 1 always shows the
 * count followed by the fixed suffix 条. Any other value touches neither count view. One click
 * listener, the adapter itself, is shared by every row and reports the position kept in the row's
 * tag.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravevel.entity.Menu;
import com.dravevel.scenic.mgc.R;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> implements View.OnClickListener {
    private Context context;

    private List<Menu> data;

    private int layout;

    /**
     * Display mode fixed at construction, read by onBindViewHolder to choose which count view is
     * used.
     */
    private int type;

    private OnItemClickListener mItemClickListener;

    public MenuAdapter(Context context, List<Menu> data, int layout, int type) {
        this.context = context;
        this.data = data;
        this.layout = layout;
        this.type = type;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        view.setOnClickListener(this);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        Menu menu = data.get(position);
        holder.menuIV.setImageResource(menu.getImageResource());
        holder.menuTV.setText(menu.getName());

        int count = menu.getMessageCount();

        if (type == 0) {
            // A count of 0 or below hides the badge and clears its text, so 5 shows "5" and 0
            // shows nothing.
            if (count > 0) {
                holder.menuMessageCountTV.setVisibility(View.VISIBLE);
                holder.menuMessageCountTV.setText("" + menu.getMessageCount());
            } else {
                holder.menuMessageCountTV.setVisibility(View.GONE);
                holder.menuMessageCountTV.setText("");
            }
        } else if (type == 1) {
            // Type 1 shows the count even at 0, as "0条", and leaves menuMessageCountTV as the
            // layout defines it.
            holder.menuCountTV.setVisibility(View.VISIBLE);
            holder.menuCountTV.setText(menu.getMessageCount() + "条");
        }
        // The tag is rewritten on every bind because holders are recycled, and onClick reads it
        // back.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag is always the Integer stored in onBindViewHolder, so unboxing it yields the
            // bound position.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView menuIV;

        TextView menuTV;

        TextView menuMessageCountTV;

        TextView menuCountTV;

        public MenuViewHolder(View itemView) {
            super(itemView);
            menuIV = itemView.findViewById(R.id.menuIV);
            // The name view uses the id menuNameTV.
            menuTV = itemView.findViewById(R.id.menuNameTV);
            menuMessageCountTV = itemView.findViewById(R.id.menuMessageCountTV);
            menuCountTV = itemView.findViewById(R.id.menuCountTV);
        }
    }
}
