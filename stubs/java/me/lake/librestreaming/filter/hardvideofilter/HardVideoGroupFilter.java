// Stand-in for the librestreaming library's HardVideoGroupFilter: a chain of filters; accepted only.
package me.lake.librestreaming.filter.hardvideofilter;

import java.util.List;

public class HardVideoGroupFilter extends BaseHardVideoFilter {
    public HardVideoGroupFilter(List<BaseHardVideoFilter> filters) {
    }
}
