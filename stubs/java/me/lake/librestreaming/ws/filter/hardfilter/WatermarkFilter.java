// Stand-in for the librestreaming sample's WatermarkFilter: a bitmap drawn over the picture at a
// rectangle; accepted only.
package me.lake.librestreaming.ws.filter.hardfilter;

import android.graphics.Bitmap;
import android.graphics.Rect;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class WatermarkFilter extends BaseHardVideoFilter {
    public WatermarkFilter(Bitmap watermark, Rect rect) {
    }
}
