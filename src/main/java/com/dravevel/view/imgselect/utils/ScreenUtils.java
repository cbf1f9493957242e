/*
 * Reads the context's display metrics for screen height in pixels and for dp-to-pixel conversion,
 * rounded to nearest.
 */
package com.dravevel.view.imgselect.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
