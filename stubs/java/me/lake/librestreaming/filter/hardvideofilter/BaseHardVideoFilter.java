// Stand-in for the librestreaming library's BaseHardVideoFilter: a GPU filter on the camera
// picture. This build has no camera pipeline, so filters are only accepted.
package me.lake.librestreaming.filter.hardvideofilter;

public abstract class BaseHardVideoFilter {
}
