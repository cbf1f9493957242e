// Stand-in for the librestreaming library's BaseHardVideoFilter: a GPU filter on the camera
// picture. This build has no camera pipeline, so filters are only held.
package me.lake.librestreaming.filter.hardvideofilter;

public abstract class BaseHardVideoFilter {
}
