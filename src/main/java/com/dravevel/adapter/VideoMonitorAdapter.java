/*
 * Shows VideoMonitor entries in a RecyclerView as a name plus a thumbnail loaded with Picasso.
 * Each row is inflated from the constructor's layout with the adapter itself as click listener.
 * Binding tags the row with its position. onClick passes that position to the OnItemClickListener
 * set through setItemClickListener.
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

import com.dravevel.entity.VideoMonitor;
import com.dravevel.scenic.mgc.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoMonitorAdapter extends RecyclerView.Adapter<VideoMonitorAdapter.VideoMonitorViewHolder> implements View.OnClickListener {
    private List<VideoMonitor> data;
    private Context context;
    /**
     * Layout resource id inflated for every row in onCreateViewHolder.
     */
    private int layout;

    public VideoMonitorAdapter(Context context, int layout, List<VideoMonitor> data) {
        this.data = data;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public VideoMonitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //定义监听事件
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        view.setOnClickListener(this);
        return new VideoMonitorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoMonitorViewHolder holder, int position) {

        VideoMonitor videoMonitor = data.get(position);
        holder.descTV.setText(videoMonitor.getName());
        String imgPath = videoMonitor.getImage();

        // Without an image path, the bundled monitor_image_list_def picture is loaded through
        // Picasso as well. A new request into a recycled ImageView replaces any load still pending
        // for it.
        if (!TextUtils.isEmpty(imgPath)) {
            Picasso.get().load(imgPath).into(holder.monitorIV);
        } else {
            Picasso.get().load(R.mipmap.monitor_image_list_def).into(holder.monitorIV);
        }

        // Rewritten on every bind because holders are recycled, so the tag always matches the
        // row's current position.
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

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    @Override
    public void onClick(View view) {//回调
        // Clicks do nothing until setItemClickListener has been called.
        if (mItemClickListener != null) {

            // The cast relies on the Integer tag set in onBindViewHolder.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    class VideoMonitorViewHolder extends RecyclerView.ViewHolder {
        ImageView monitorIV;
        TextView descTV;

        public VideoMonitorViewHolder(View itemView) {
            super(itemView);
            //实例化对象呢
            monitorIV = itemView.findViewById(R.id.monitorIV);
            descTV = itemView.findViewById(R.id.descTV);
        }

    }
}
