// Stand-in for the okhttputils library's GetBuilder: params go into the query string.
package com.zhy.http.okhttp.builder;

import android.net.Uri;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        String full = url;
        if (params != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
            full = builder.build().toString();
        }
        final String target = full;
        return new OkHttpRequest(tag, headers, id) {
            @Override
            protected Request.Builder request() {
                return new Request.Builder().url(target).get();
            }
        }.build();
    }
}
