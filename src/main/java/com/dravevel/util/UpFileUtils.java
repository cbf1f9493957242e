/*
 * Shrinks an image file for upload. It reads the dimensions, picks a power-of-two sample size,
 * decodes the reduced bitmap and writes it as JPEG under the cache dir; a decode or write failure
 * returns the original file.
 */
package com.dravevel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UpFileUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Compresses the image at path (longest side at most 1280 px, JPEG 80) into the cache dir and returns that
     * copy for upload. When the file cannot be decoded the original file is returned.
     */
    public static File getFileformpathandsave(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // The sample doubles until the longest side fits: for 4000x3000 the side goes 4000, 2000,
        // then 1000 at sample 4, so the bitmap decodes at about 1000x750.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return new File(path);
        }
        File dir = new File(Utils.getContext().getCacheDir(), "upload");
        dir.mkdirs();
        File out = new File(dir, "img_" + System.currentTimeMillis() + "_" + new File(path).getName().hashCode() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.flush();
            return out;
        } catch (IOException e) {
            LogUtils.e("UpFileUtils", e.toString());
            return new File(path);
        } finally {
            // Recycled on both the success and the error path, after compress has used it.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
