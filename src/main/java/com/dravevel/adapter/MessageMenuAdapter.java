/*
 * Binds a list of MessageMenu entries into a RecyclerView, each row showing an icon, a name and a
 * count whose style depends on the type passed to the constructor. Each row is inflated from the
 * given layout with this adapter as its click listener. onBindViewHolder stores the row's position
 * in the view tag. onClick reads that tag back and passes it to the OnItemClickListener registered
 * through setItemClickListener.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravevel.entity.MessageMenu;
import com.dravevel.scenic.mgc.R;

import java.util.List;

public class MessageMenuAdapter extends RecyclerView.Adapter<MessageMenuAdapter.MenuViewHolder> implements View.OnClickListener {


    private Context context;
    private List<MessageMenu> data;
    private int layout;
    /**
     * Selects how the count is shown: 0 uses menuMessageCountTV and 1 uses menuCountTV. With any
     * other value neither count view is touched, so they stay as the layout inflated them.
     */
    private int type;

    public MessageMenuAdapter(Context context, List<MessageMenu> data, int layout, int type) {
        this.context = context;
        this.data = data;
        this.layout = layout;
        this.type = type;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //定义监听事件
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        view.setOnClickListener(this);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        MessageMenu messageMenu = data.get(position);
        holder.menuIV.setImageResource(messageMenu.getImageResource());
        String menuName = messageMenu.getName();
        // A null or empty name falls back to the fixed "菜单" label, so the name text is never
        // blank.
        if (TextUtils.isEmpty(menuName)) {
            menuName = "菜单";
        }
        holder.menuTV.setText(menuName);
        int count = messageMenu.getCount();
        // For type 0, a count of 3 shows "3". A zero or negative count hides the view with GONE,
        // so it takes no space, and clears its text.
        if (type == 0) {
            if (count > 0) {
                holder.menuMessageCountTV.setVisibility(View.VISIBLE);
                holder.menuMessageCountTV.setText("" + messageMenu.getCount());
            } else {
                holder.menuMessageCountTV.setVisibility(View.GONE);
                holder.menuMessageCountTV.setText("");
            }
        } else if (type == 1) {
            if (count > 0) {
                holder.menuCountTV.setVisibility(View.VISIBLE);
                holder.menuCountTV.setText(messageMenu.getCount() + "条");
            } else {
                // INVISIBLE keeps the view's space in the layout while hidden. With a count of 5
                // the view above shows "5条".
                holder.menuCountTV.setVisibility(View.INVISIBLE);
                holder.menuCountTV.setText("");
            }
        }
        // The tag is rewritten on every bind because holders are recycled; onClick depends on it
        // holding the row's current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //定义回调接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private MessageMenuAdapter.OnItemClickListener mItemClickListener;

    public void setItemClickListener(MessageMenuAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {

            // The cast assumes the tag is the Integer position set in onBindViewHolder.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView menuIV;
        TextView menuTV;
        TextView menuMessageCountTV;
        TextView menuCountTV;

        public MenuViewHolder(View itemView) {
            super(itemView);
            //实例化对象呢
            menuIV = itemView.findViewById(R.id.menuIV);
            menuTV = itemView.findViewById(R.id.menuNameTV);
            menuMessageCountTV = itemView.findViewById(R.id.menuMessageCountTV);
            menuCountTV = itemView.findViewById(R.id.menuCountTV);
        }

    }
}
