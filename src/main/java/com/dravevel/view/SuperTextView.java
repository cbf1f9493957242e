/*
 * Builds a RelativeLayout row with two TextViews pinned to its left and right edges, each
 * vertically centered and inset 15dp, and fills them once from the layout's styled attributes. The
 * class has no setter for the texts, so they come only from those attributes.
 */
package com.dravevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravevel.scenic.mgc.R;

/**
 * A row with a left label and a right text (attrs sLeftTextString / sRightTextString).
 */
public class SuperTextView extends RelativeLayout {

    private TextView leftTV;
    private TextView rightTV;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shared 15dp inset, e.g. 45px at density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        leftTV = new TextView(context);
        leftTV.setTextColor(0xff333333);
        leftTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = pad;
        addView(leftTV, lp);

        rightTV = new TextView(context);
        rightTV.setTextColor(0xff999999);
        rightTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // End gravity right-aligns the text within its own bounds when it spans several lines.
        rightTV.setGravity(Gravity.END);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = pad;
        addView(rightTV, lp);

        // Without attributes both texts stay empty; an unset attribute yields null, which TextView
        // shows as empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            leftTV.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
            rightTV.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
            // Returns the TypedArray to the system once both strings are read.
            a.recycle();
        }
    }
}
