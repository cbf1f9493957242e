// Stand-in for the okhttputils library's OkHttpUtils: request builders on top of a shared OkHttp
// client; results are delivered to the callback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            if (instance == null) instance = new OkHttpUtils(client);
        }
        return instance;
    }

    /**
     * Returns null until initClient has run, while okhttputils creates an instance with a default
     * OkHttpClient on this call.
     */
    public static OkHttpUtils getInstance() {
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    @SuppressWarnings("unchecked")
    public void execute(final RequestCall requestCall, final Callback cb) {
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(call, e, cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(call, new IOException("request failed , reponse's code is : " + response.code()), cb);
                        return;
                    }
                    sendSuccess(cb.parseNetworkResponse(response, 0), cb);
                } catch (Exception e) {
                    sendFail(call, e, cb);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFail(final Call call, final Exception e, final Callback cb) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, e, 0);
                cb.onAfter(0);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccess(final Object o, final Callback cb) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cb.onResponse(o, 0);
                cb.onAfter(0);
            }
        });
    }
}
