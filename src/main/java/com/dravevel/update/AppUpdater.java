/*
 * Downloads a file from the URL in UpdateConfig and hands it to the system package installer.
 * start guards against parallel runs with a static flag, posts onStart, and enqueues an OkHttp
 * GET. The response is written to disk on OkHttp's thread, while progress percentages are posted
 * to the main thread. On success, onFinish runs before install. Download errors go through fail,
 * which clears the flag and reports onError, and a cancelled call reports onCancel instead.
 */
package com.dravevel.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.dravevel.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the APK at the configured URL with OkHttp into the app's external files (or cache) dir, reports progress
 * through the UpdateCallback on the main thread, then opens the package installer on it.
 */
public class AppUpdater {

    /**
     * The flag is static, so every AppUpdater instance shares it. A second start while any
     * download runs only reports onDownloading(true). Success, failure and cancellation each clear
     * it.
     */
    private static volatile boolean downloading;

    private final Context context;
    private final UpdateConfig config;
    private UpdateCallback callback;
    /**
     * Every callback is posted through this handler, so UpdateCallback methods run on the main
     * thread even though the download runs on an OkHttp thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public AppUpdater(Context context, UpdateConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public AppUpdater setUpdateCallback(UpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (downloading) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onDownloading(true);
                    }
                }
            });
            return;
        }
        downloading = true;
        final String url = config.getUrl();
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(url);
                }
            }
        });
        final Request request;
        try {
            // OkHttp rejects a malformed URL here with IllegalArgumentException. It is sent to
            // fail so that the flag is cleared and onError is reported.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail(e);
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also arrives as a failure. It is reported as onCancel rather
                // than onError.
                if (call.isCanceled()) {
                    downloading = false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    });
                } else {
                    fail(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is turned into an IOException so that it takes the same
                        // fail path as a network error.
                        throw new IOException("HTTP " + response.code());
                    }
                    final File file = save(response.body(), fileName(url));
                    downloading = false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFinish(file);
                            }
                            install(file);
                        }
                    });
                } catch (Exception e) {
                    fail(e);
                } finally {
                    // The response is closed whether saving succeeded or threw, which releases the
                    // connection.
                    response.close();
                }
            }
        });
    }

    private File save(ResponseBody body, String name) throws IOException {
        // The app-specific external Downloads dir is preferred. When external storage is
        // unavailable this is null, and cache/apk is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "apk");
        }
        dir.mkdirs();
        File file = new File(dir, name);
        // contentLength() is -1 when the server sends no length. total is then -1, and no progress
        // is posted at all.
        final int total = (int) body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int read, sum = 0, lastPercent = -1;
            while ((read = in.read(buf)) != -1) {
                out.write(buf, 0, read);
                sum += read;
                // For example, total 200000 and sum 8192 give 819200 / 200000 = 4 percent. A post
                // happens only when this whole percentage changes, so at most 101 posts reach the
                // main thread.
                int percent = total > 0 ? (int) (sum * 100L / total) : -1;
                final boolean changed = percent != lastPercent && total > 0;
                if (changed) {
                    lastPercent = percent;
                }
                final int progress = sum;
                if (changed) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onProgress(progress, total, true);
                            }
                        }
                    });
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private static String fileName(String url) {
        // A URL ending in /files/app-release.apk keeps that name. A URL with no last segment, or
        // one not ending in .apk, is saved as update.apk and overwrites any earlier file of that
        // name.
        String path = Uri.parse(url).getLastPathSegment();
        if (path == null || !path.toLowerCase().endsWith(".apk")) {
            return "update.apk";
        }
        return path;
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // needs a FileProvider "<package>.fileprovider" in the manifest (res/xml/app_updater_paths.xml)
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            // A missing provider configuration or a missing installer is only logged; onFinish has
            // already been delivered by then.
            LogUtils.e("AppUpdater", "cannot open installer: " + e);
        }
    }

    private void fail(final Exception e) {
        // The flag is cleared before onError is posted, so a callback that calls start again is
        // not turned away.
        downloading = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
