/*
 * Centres the text and its side drawables as one block, by pinning gravity to the start and
 * shifting the whole drawing right by half the unused width.
 */
package com.dravevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose left/right compound drawable is drawn centred together with the text
 * (filter tabs).
 */
public class CenterDrawableTextView extends TextView {

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0], right = drawables[2];
        if (left != null || right != null) {
            // The text is measured as one line, and each present drawable adds its width plus the
            // drawable padding.
            float body = getPaint().measureText(getText().toString());
            if (left != null) {
                body += left.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            if (right != null) {
                body += right.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            // Start gravity puts the content flush with the left padding, so one translate can
            // centre it; the check avoids calling setGravity on every draw.
            if (getGravity() != (Gravity.START | Gravity.CENTER_VERTICAL)) {
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - body;
            canvas.save();
            // Example: width 300, paddings of 10, text 80 and a 24 px left icon with padding 8
            // give body 112, free 168 and a shift of 84. Content wider than the room is not
            // shifted left.
            canvas.translate(Math.max(0, free / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
