/*
 * RadioGroup with a flow layout and a text callback. onMeasure and onLayout place visible children
 * left to right, starting a new row when the next child would pass the right padding, with set
 * gaps between them. The listener set in the constructor passes the checked button's text to
 * OnText. addView gives children ids and applies the setStatus pre-check, with that callback
 * muted.
 */
package com.dravevel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup that lays its buttons out in wrapping rows (single choice over all rows).
 * setStatus pre-checks the button whose text matches, without reporting it.
 */
public class CustomRadioGroup extends RadioGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    private String status;
    private OnclickListener listener;

    public interface OnclickListener {
        void OnText(String text);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // RadioGroup holds only one such listener, so a later setOnCheckedChangeListener call
        // replaces this one and OnText stops.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View v = findViewById(checkedId);
                // clearCheck reports id -1, for which no view is found, so only a button that is
                // actually checked gets reported.
                if (listener != null && v instanceof RadioButton && ((RadioButton) v).isChecked()) {
                    listener.OnText(((RadioButton) v).getText().toString());
                }
            }
        });
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    /** Label to pre-check; applied to buttons added afterwards. */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setHorizontalSpacing(int dp) {
        // Stored in pixels; requestLayout re-runs measure and layout with the new gap.
        horizontalSpacing = dp2px(dp);
        requestLayout();
    }

    public void setVerticalSpacing(int dp) {
        verticalSpacing = dp2px(dp);
        requestLayout();
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child.getId() == View.NO_ID) {
            // RadioGroup tracks the checked button by id, and reads it before it would assign one
            child.setId(View.generateViewId());
        }
        if (child instanceof RadioButton && !TextUtils.isEmpty(status)
                && status.equals(((RadioButton) child).getText().toString())) {
            // RadioGroup.addView takes over a checked child; the listener is not set yet and
            // OnText is only sent for user picks anyway (see below).
            OnclickListener l = listener;
            // Muting the listener only around this add keeps the pre-check silent even if
            // setListener was called first. Restoring it afterwards lets later user picks through.
            listener = null;
            ((RadioButton) child).setChecked(true);
            // If several added buttons match, each is checked when added, and RadioGroup keeps the
            // last one while unchecking the earlier ones.
            super.addView(child, index, params);
            listener = l;
            return;
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // This is the row width left for children; with an UNSPECIFIED width, everything goes on
        // one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // x > 0 keeps at least one child per row, so a child wider than the row sits alone on
            // it rather than leaving an empty row.
            if (x > 0 && x + cw > maxWidth) {
                height += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += cw + horizontalSpacing;
            // widest drops the trailing gap. With maxWidth 300, gap 10 and three 120 px children,
            // x goes 130 then 260, the third wraps at 380, and widest ends at 250.
            widest = Math.max(widest, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, ch);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given width; otherwise the width is the widest row plus padding,
        // capped by an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) width = Math.min(width, widthSize);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // Same wrap test as onMeasure, shifted by the left padding, so rows break at the same
            // children when the laid-out width equals the measure spec's width.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // Children keep their measured size and are top-aligned within their row.
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpacing;
            rowHeight = Math.max(rowHeight, ch);
        }
    }
}
