/*
 * One shared OkHttp client with 10-second connect and read timeouts serves every request, reached
 * through a lazily created synchronized singleton. request() builds the HTTP call on the caller's
 * thread and enqueues it. The OkHttp callback either posts a transport failure to the main thread
 * or passes the body text to handle(), which sorts the reply into a parse error, a server error or
 * a success. On success the callback first gets the raw JSON object and, if it was built with a
 * class, also a typed HttpResultBean.
 */
package com.dravevel.net_module;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.net.SuiNingAsynRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a SuiNingAsynRequest with OkHttp: GET values go in the query string, POST values in a
 * form body. Results run on OkHttp's background thread; failures and error handlers on the main
 * thread, as their callers touch views there.
 */
public class NetModel {
    private static NetModel instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Built from the main looper, so posted work runs on the UI thread whichever thread first
     * loads this class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static synchronized NetModel getInstance() {
        if (instance == null) {
            instance = new NetModel();
        }
        return instance;
    }

    /**
     * Uses the method stored in the request; NetUtil instead calls request() directly with "GET".
     */
    public void ascyRequestData(SuiNingAsynRequest request) {
        request(request, request.getMethod());
    }

    void request(final SuiNingAsynRequest request, String method) {
        // Values are read on the caller's thread, before going asynchronous.
        ContentValues values = request.getRequestValues();
        Request.Builder builder = new Request.Builder();
        // Only POST, in any case, builds a form body; every other method, null included, falls to
        // the GET branch.
        if ("POST".equalsIgnoreCase(method)) {
            FormBody.Builder form = new FormBody.Builder();
            if (values != null) {
                for (Map.Entry<String, Object> e : values.valueSet()) {
                    // Null values are dropped, and the rest become text through String.valueOf, so
                    // an Integer 5 is sent as "5".
                    if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.url(request.getUrl()).post(form.build());
        } else {
            // Parameters are added to any query the URL already has, and HttpUrl encodes them.
            HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
            if (values != null) {
                for (Map.Entry<String, Object> e : values.valueSet()) {
                    if (e.getValue() != null) url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.url(url.build()).get();
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (request.getCallback() != null) MAIN.post(() -> request.getCallback().onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read here on OkHttp's thread; a missing body becomes an empty
                // string, which ends as a parse error below.
                String body = response.body() != null ? response.body().string() : "";
                handle(request, response.isSuccessful(), body);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handle(SuiNingAsynRequest request, boolean ok, String body) {
        NetCallback callback = request.getCallback();
        NetErrorHandle errorHandle = request.getErrorHandle();
        JSONObject jo;
        try {
            // A non-2xx status skips parsing, so its body reaches the error handler as TYPE_PARSE,
            // just like malformed JSON or a parse that yields no object.
            jo = ok ? JSON.parseObject(body) : null;
        } catch (Exception e) {
            jo = null;
        }
        if (jo == null) {
            if (errorHandle != null) MAIN.post(() -> errorHandle.commonHandler(body, NetErrorHandle.TYPE_PARSE));
            return;
        }
        // getIntValue reads a missing code as 0, so a reply without a code counts as success.
        if (jo.getIntValue("code") != 0) {
            final String message = jo.getString("message");
            if (errorHandle != null) MAIN.post(() -> errorHandle.commonHandler(message, NetErrorHandle.TYPE_SERVER));
            return;
        }
        // Without a callback a successful reply is discarded; the error paths above only need the
        // error handle.
        if (callback == null) return;
        callback.onResponse(jo);
        if (callback.getClazz() != null) {
            HttpResultBean result = new HttpResultBean();
            result.setCode(0);
            result.setMessage(jo.getString("message"));
            JSONArray datas = jo.getJSONArray("datas");
            // datas is serialised again and parsed into the callback's class; if the key is
            // missing, the bean keeps its empty list.
            if (datas != null) result.setDatas(JSON.parseArray(datas.toJSONString(), callback.getClazz()));
            callback.onResponse(result);
        }
    }
}
