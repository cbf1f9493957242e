/*
 * Loads remote images into ImageViews through Glide, either as they are or cut to a circle by a
 * custom transformation.
 */
package com.dravevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 3 image loading; errorResId doubles as the placeholder.
 */
public class ImgUtils {

    public static void showImageView(Context context, int errorResId, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(errorResId).error(errorResId).into(imageView);
    }

    public static void showImageViewToCircle(Context context, int errorResId, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(errorResId).error(errorResId)
                .transform(new CircleTransform(context)).into(imageView);
    }

    /** Centre-cropped circle. */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The square side is the shorter edge, and the offsets centre it: a 400x300 source
            // gives size 300, x 50, y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // A pooled bitmap is reused when one of this size is free; otherwise a new one is
            // made. outWidth and outHeight are not used, so the result is always size by size.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the squared image, and a circle of radius size/2 at its centre
            // keeps only the inscribed disc, leaving the corners unpainted.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide 3 folds this id into its cache key, so it must stay fixed and differ from the
            // ids of other transformations.
            return "com.dravevel.util.ImgUtils.CircleTransform";
        }
    }
}
