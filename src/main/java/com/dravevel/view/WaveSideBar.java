/*
 * Draws the 27 index letters as a vertically centered column near the right edge and maps touches
 * to letters with the same itemHeight and top helpers, so drawing and hit testing agree. touchY
 * drives a cosine-shaped leftward push of nearby letters, and currentIndex marks the letter drawn
 * larger, bold and in the accent color. The listener hears each change of letter during a drag;
 * lifting or cancelling clears both fields.
 */
package com.dravevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z/# index bar. Touching or sliding over it reports the letter under the finger;
 * letters near the finger bulge out to the left (the "wave").
 */
public class WaveSideBar extends View {

    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12sp in pixels; it also sets row height, the right inset and the touch strip width.
     */
    private final float textSize;
    /**
     * Largest leftward shift, 60dp, given to the letter right under the finger.
     */
    private final float maxOffset;
    private int currentIndex = -1;
    private float touchY = -1;
    private OnSelectIndexItemListener onSelectIndexItemListener;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        maxOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.onSelectIndexItemListener = listener;
    }

    private float itemHeight() {
        // Rows are 1.6 text sizes tall unless the padded height can't fit 27 of them: 24px text
        // gives 38.4px rows, but a 540px padded height gives 20px rows.
        return Math.min(textSize * 1.6f, (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / INDEXES.length);
    }

    private float top() {
        // Centers the column in the full height; 1200px with 38.4px rows leaves 81.6px above the
        // first letter.
        return (getHeight() - itemHeight() * INDEXES.length) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float top = top();
        // Resting x of each letter's center, one text size in from the right padding.
        float baseX = getWidth() - getPaddingRight() - textSize;
        for (int i = 0; i < INDEXES.length; i++) {
            float cy = top + h * i + h / 2;
            float offset = 0;
            if (touchY >= 0) {
                // Distance in units of four rows; beyond 1 a letter stays put. d 0 gives the full
                // offset, d 0.5 about 0.71 of it.
                float d = Math.abs(cy - touchY) / (h * 4);
                if (d < 1) {
                    offset = (float) (maxOffset * Math.cos(d * Math.PI / 2));
                }
            }
            boolean selected = i == currentIndex;
            paint.setColor(selected ? 0xff13b7f6 : 0xff666666);
            paint.setTextSize(selected ? textSize * 1.8f : textSize);
            paint.setFakeBoldText(selected);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // x stays at least one text size from the left edge; shifting by half of ascent plus
            // descent centers glyphs on cy.
            canvas.drawText(INDEXES[i], Math.max(paint.getTextSize(), baseX - offset),
                    cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        float top = top();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // only touches near the letters start a selection
                if (event.getX() < getWidth() - textSize * 3 || event.getY() < top || event.getY() > top + h * INDEXES.length) {
                    return false;
                }
                // Stops a scrolling parent from taking over the drag; with no break the down event
                // falls through and picks a letter immediately.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                // Truncating division picks the row: with top 81.6 and rows 38.4, y 200 gives
                // 3.08, so index 3, "D"; positions past either end clamp to A or #.
                int index = (int) ((touchY - top) / h);
                index = Math.max(0, Math.min(INDEXES.length - 1, index));
                // The listener fires only when the letter differs from the last one.
                if (index != currentIndex) {
                    currentIndex = index;
                    if (onSelectIndexItemListener != null) {
                        onSelectIndexItemListener.onSelectIndexItem(INDEXES[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing both removes the wave and the highlight on the next draw.
                touchY = -1;
                currentIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
