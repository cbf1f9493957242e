package com.dravevel.activity.police;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.dravevel.activity.rxprimiss.RxPermissions;
import com.dravevel.util.ToastUtils;

import java.io.File;

/** Voice and video steps the event screens share. */
public class EventMedia {

    public static final String[] VIDEO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Runs then once all permissions are granted, else says they were refused. */
    public static void withPermissions(FragmentActivity activity, final Runnable then, String... permissions) {
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (granted) {
                then.run();
            } else {
                ToastUtils.showShortToast("你刚刚拒绝了权限窝!!");
            }
        });
    }

    /** Starts the camera app recording into a new file; returns that file's path. */
    public static String recordVideo(FragmentActivity activity, int requestCode) {
        File f = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_" + System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        activity.startActivityForResult(intent, requestCode);
        return f.getAbsolutePath();
    }

    /** The recorded video's path: the returned file Uri's, else the one asked for. */
    public static String videoPath(Intent data, String asked) {
        if (data != null && data.getData() != null && "file".equals(data.getData().getScheme())) {
            return data.getData().getPath();
        }
        return asked;
    }

    /** The video's first frame, or null. */
    public static Bitmap firstFrame(String path) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            Bitmap bmp = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            mmr.release();
            return bmp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** An AMR recorder recording into file, or null (with a toast) when it could not start. */
    public static MediaRecorder startAmr(File file) {
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            return recorder;
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            ToastUtils.showShortToast("录音失败,请检查录音权限!");
            return null;
        }
    }

    /** Stops and releases; false when the recording was unusable. */
    public static boolean stop(MediaRecorder recorder) {
        boolean ok = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            ok = false;
        }
        recorder.release();
        return ok;
    }
}
