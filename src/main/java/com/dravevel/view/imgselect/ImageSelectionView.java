/*
 * Stacks a multi-line remark field above a four-column thumbnail grid backed by the inner
 * ThumbAdapter, which reads the shared imageList. The grid ends with an add cell while fewer than
 * six files are held; tapping it finds the host activity and starts Matisse, while tapping a
 * thumbnail's corner mark removes that file and redraws. getContent and getImageList read the
 * results back.
 */
package com.dravevel.view.imgselect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Remark text box plus a grid of picked images (and videos when select-all is on). The "+"
 * cell opens Matisse on the host activity with request code 23; the host hands the picked paths
 * back through {@link #setImglist(List)}, which replaces the list.
 */
public class ImageSelectionView extends LinearLayout {

    public static final int REQUEST_CODE_CHOOSE = 23;
    private static final int MAX_COUNT = 6;

    private final EditText contentET;
    /**
     * Backing list for the grid; getImageList returns this same list rather than a copy.
     */
    private final ArrayList<String> imageList = new ArrayList<>();
    private final ThumbAdapter adapter = new ThumbAdapter();
    /** true: images and videos may be picked; false: images only */
    private boolean selectAll = true;

    public ImageSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(10);
        contentET = new EditText(context);
        contentET.setHint("请输入处理意见");
        contentET.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentET.setTextColor(0xff333333);
        contentET.setHintTextColor(0xff999999);
        contentET.setGravity(Gravity.TOP | Gravity.START);
        contentET.setMinLines(4);
        contentET.setPadding(pad, pad, pad, pad);
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xfff7f7f7);
        box.setStroke(1, 0xffe5e5e5);
        box.setCornerRadius(dp(4));
        contentET.setBackground(box);
        addView(contentET, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView grid = new GridView(context) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, its top two bits
            // holding the mode; AT_MOST with it lets the grid measure all rows.
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // show every row (the view usually sits in a ScrollView)
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        grid.setNumColumns(4);
        grid.setHorizontalSpacing(dp(6));
        grid.setVerticalSpacing(dp(6));
        // Columns stretch to share the width left after the 6dp gaps.
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // Transparent selector hides the default press highlight; cells react only through their
        // mark.
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        grid.setAdapter(adapter);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        addView(grid, lp);
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 6dp at density 2.625 gives 15.75 + 0.5, so 16.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public String getContent() {
        // Trimmed, so a remark of only spaces comes back empty.
        return contentET.getText().toString().trim();
    }

    public List<String> getImageList() {
        return imageList;
    }

    /** Replaces the picked files (the picker starts from the current ones). */
    public void setImglist(List<String> list) {
        // Passing null empties the grid down to the add cell.
        imageList.clear();
        if (list != null) {
            imageList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    private void openPicker() {
        Context context = getContext();
        // Unwraps ContextWrapper layers such as a theme wrapper until an Activity appears; if none
        // does, the cast below fails, so the view must live in an activity.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // the host activity reads the result in onActivityResult(23) with Matisse.obtainPathResult
        Matisse.from((Activity) context)
                .choose(selectAll ? MimeType.ofAll() : MimeType.ofImage())
                .countable(true)
                .maxSelectable(MAX_COUNT)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    private class ThumbAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra add cell while fewer than six files are held: 3 files give 4 cells, 6 give
            // 6 with no add cell.
            return imageList.size() < MAX_COUNT ? imageList.size() + 1 : imageList.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so it maps to null.
            return position < imageList.size() ? imageList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Cells are only created here, so a recycled view is always a Cell; it may return in
            // either role, which is why each branch resets everything the other sets.
            MultiImageSelectorActivity.Cell cell = convertView == null
                    ? new MultiImageSelectorActivity.Cell(getContext()) : (MultiImageSelectorActivity.Cell) convertView;
            if (position >= imageList.size()) {
                // the "+" cell
                Glide.clear(cell.image);
                // Clearing the request first stops an earlier thumbnail load from landing in a
                // cell now used for "+".
                cell.image.setImageDrawable(null);
                GradientDrawable add = new GradientDrawable();
                add.setColor(0xfff7f7f7);
                add.setStroke(dp(1), 0xffdddddd);
                cell.setBackground(add);
                cell.mark.setText("+");
                cell.mark.setTextColor(0xff999999);
                cell.mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                cell.mark.setBackground(null);
                // The mark fills the whole cell, so a tap anywhere on it opens the picker.
                cell.mark.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.videoTag.setVisibility(GONE);
                cell.mark.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPicker();
                    }
                });
            } else {
                String path = imageList.get(position);
                cell.setBackground(null);
                Glide.with(getContext()).load(new File(path)).centerCrop()
                        .placeholder(new ColorDrawable(0xffeeeeee)).into(cell.image);
                cell.mark.setText("×");
                cell.mark.setTextColor(Color.WHITE);
                cell.mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(0x99000000);
                cell.mark.setBackground(circle);
                // A 20dp round mark pinned to the top-right corner.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END);
                cell.mark.setLayoutParams(lp);
                cell.videoTag.setVisibility(MultiImageSelectorActivity.isVideo(path) ? VISIBLE : GONE);
                cell.mark.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time; notifyDataSetChanged rebinds every
                        // cell so later cells get their shifted positions, and removing one of six
                        // brings the add cell back.
                        imageList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return cell;
        }
    }
}
