package com.dravevel.update;

import java.io.File;

/** AppUpdater's events, all delivered on the main thread. */
public interface UpdateCallback {

    /** Called instead of a new download when one is already running. */
    void onDownloading(boolean isDownloading);

    void onStart(String url);

    /** progress / total in bytes; isChange is true when the whole percentage changed. */
    void onProgress(int progress, int total, boolean isChange);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}
