/*
 * Turns a caller's list of local image paths into grid cells: a path is loaded into the image with
 * Glide, and a null shows the add label instead. The list is shared by reference and swapped
 * through update, which refreshes the grid.
 */
package com.dravevel.activity.ele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.scenic.mgc.R;

import java.io.File;
import java.util.LinkedList;

/**
 * Grid of picked images (local paths). A null element is the "add" cell; getItem returns the element itself, so
 * callers recognise the add cell by a null item. Once MAX images are picked the add cell is no longer shown.
 */
public class UploadImageAdapter extends BaseAdapter {

    /**
     * Example: five paths followed by a null gives size 6, above MAX, so getCount reports 5 and
     * the trailing add cell is not drawn; with four paths and a null, size 5 is not above MAX and
     * all five cells show.
     */
    private static final int MAX = 5;

    private final Context context;
    private LinkedList<String> data;

    public UploadImageAdapter(Context context, LinkedList<String> data) {
        this.context = context;
        this.data = data;
    }

    public void update(LinkedList<String> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = data.size();
        if (size > MAX && data.getLast() == null) {
            return size - 1;
        }
        return size;
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_image, parent, false);
        }
        ImageView img = convertView.findViewById(R.id.item_upload_image_img);
        TextView add = convertView.findViewById(R.id.item_upload_image_add);
        String path = getItem(position);
        if (path == null) {
            // A recycled cell may still have a load pending from an earlier path; clearing it
            // keeps that image from appearing over the add cell.
            Glide.clear(img);
            img.setImageDrawable(null);
            img.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            // If the file is missing or cannot be decoded, the error drawable is shown instead.
            Glide.with(context).load(new File(path)).centerCrop().error(R.drawable.mis_default_error).into(img);
        }
        return convertView;
    }
}
