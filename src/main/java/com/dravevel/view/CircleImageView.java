/*
 * Crops the drawn image to the largest centred circle. An inverse circle path is rebuilt on each
 * size change; each draw renders the image into an offscreen layer, then erases everything outside
 * the circle with a CLEAR paint.
 */
package com.dravevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a circle (centre-cropped), e.g. head portraits loaded by Glide.
 */
public class CircleImageView extends ImageView {

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outside = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        outside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        outside.reset();
        // The radius is half the shorter side: a 200x120 view gets a circle of radius 60 centred
        // at (100, 60).
        outside.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        outside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable or no size, nothing is drawn and no layer is allocated.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Draw the image into a layer, then clear everything outside the circle.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // The layer keeps the erase to the image; drawing CLEAR straight onto the view's canvas
        // would also wipe the background and whatever lies beneath.
        super.onDraw(canvas);
        canvas.drawPath(outside, clearPaint);
        canvas.restoreToCount(save);
    }
}
