// Stand-in for the librestreaming sample's GPUImageCompatibleFilter: wraps a GPUImage filter as a
// hard video filter; held only.
package me.lake.librestreaming.ws.filter.hardfilter.extra;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class GPUImageCompatibleFilter<T> extends BaseHardVideoFilter {
    private final T innerFilter;

    public GPUImageCompatibleFilter(T filter) {
        innerFilter = filter;
    }
}
