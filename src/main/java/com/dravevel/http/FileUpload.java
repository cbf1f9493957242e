/*
 * Uploads files to the file server as multipart forms and reports their URLs on the main thread.
 * uploadFile sends a list of paths one file after another and reports a single combined outcome
 * through the callback. upload handles one file and returns an Observable that the caller
 * subscribes to. Both build the same form: a fixed path field plus the file under Filedata.
 */
package com.dravevel.http;

import android.content.Context;
import android.text.TextUtils;

import com.dravevel.activity.police.bean.UpImgEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Uploads files to the file server (Api 1 "upload"); results arrive on the main thread. */
public class FileUpload {

    public interface UploadFileBack {
        /** Comma-joined file URLs, or "-1" when any upload failed. */
        void result(String value);

        void resultList(List<String> value);
    }

    public static void uploadFile(Context context, List<String> paths, final UploadFileBack back) {
        // Copying the list means later changes to the caller's list do not alter what gets
        // uploaded. concatMap waits for each upload before starting the next, so the URL list
        // keeps the order of the paths.
        Observable.fromIterable(new ArrayList<>(paths))
                .map(File::new)
                .concatMap(file -> Api.getInstance(1).upImg(parts(file, file.getName())))
                .map(UpImgEntity::getFileUrl)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(urls -> {
                    for (String url : urls) {
                        // One empty URL fails the whole batch and resultList is never called; for
                        // example, paths a and b returning "x" and "" produce result("-1").
                        if (TextUtils.isEmpty(url)) {
                            back.result("-1");
                            return;
                        }
                    }
                    // On success the caller first gets the joined text, such as "u1,u2", and then
                    // the same URLs as a list.
                    back.result(TextUtils.join(",", urls));
                    back.resultList(urls);
                }, throwable -> back.result("-1"));
    }

    /** One file under the given part file name; its URL on the main thread, an empty URL failing as an error. */
    public static Observable<String> upload(File file, String fileName) {
        // Unlike uploadFile, an empty fileUrl here becomes an IOException, so it reaches the
        // subscriber's error handler rather than a "-1" value.
        return Api.getInstance(1).upImg(parts(file, fileName))
                .map(e -> {
                    if (TextUtils.isEmpty(e.getFileUrl())) throw new IOException("no fileUrl");
                    return e.getFileUrl();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<MultipartBody.Part> parts(File file, String fileName) {
        // The path form field is a fixed value sent with every file, and the file travels under
        // the field name Filedata with the given file name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("path", "SmartScenicmanas")
                .addFormDataPart("Filedata", fileName, body)
                .build().parts();
    }
}
