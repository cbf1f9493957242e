// Stand-in for the librestreaming sample's GPUImageBeautyFilter (skin smoothing); accepted only.
package me.lake.librestreaming.ws.filter.hardfilter;

public class GPUImageBeautyFilter {
}
