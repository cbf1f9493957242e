/*
 * Thin horizontal bar whose drawn length is the stored progress taken as a percentage of the view
 * width. Each setProgress call stores the value and requests a redraw, and onDraw paints a
 * rectangle from the left edge, HEIGHT pixels tall. Both constructors set up the same gray stroke
 * paint.
 */
package com.dravevel.view.web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dravevel.scenic.mgc.R;

public class WebViewProgressBar extends View {

    private Paint paint;
    /**
     * Starts at 1, so a short sliver is drawn before the first update.
     */
    private int progress = 1;
    private static final int HEIGHT = 5;

    public WebViewProgressBar(Context context) {
        super(context);
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(HEIGHT);
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.gray_line));
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(HEIGHT);
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.gray_line));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision: width 1080 and progress 45 give
        // 1080*45/100 = 486 pixels. Values above 100 reach past the view's width.
        canvas.drawRect(0, 0, (getWidth() * progress / 100), HEIGHT, paint);
    }
}
