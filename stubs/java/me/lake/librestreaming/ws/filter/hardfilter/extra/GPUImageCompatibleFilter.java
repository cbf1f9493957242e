// Stand-in for the librestreaming sample's GPUImageCompatibleFilter: wraps a GPUImage filter as a
// hard video filter; accepted only.
package me.lake.librestreaming.ws.filter.hardfilter.extra;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class GPUImageCompatibleFilter<T> extends BaseHardVideoFilter {
    public GPUImageCompatibleFilter(T filter) {
    }
}
