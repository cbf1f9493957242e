// Stand-in for the okhttputils library's OkHttpRequest: turns a builder's settings into an OkHttp Request.
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequest {
    private final Object tag;
    private final Map<String, String> headers;
    private final int id;

    protected OkHttpRequest(Object tag, Map<String, String> headers, int id) {
        this.tag = tag;
        this.headers = headers;
        this.id = id;
    }

    protected abstract Request.Builder request();

    public int getId() {
        return id;
    }

    public Request generateRequest() {
        Request.Builder builder = request().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
