// Stand-in for the librestreaming sample's GPUImageBeautyFilter (skin smoothing); held only.
package me.lake.librestreaming.ws.filter.hardfilter;

public class GPUImageBeautyFilter {
}
