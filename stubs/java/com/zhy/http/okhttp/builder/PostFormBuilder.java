// Stand-in for the okhttputils library's PostFormBuilder: params go into a url-encoded form body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    public RequestCall build() {
        final FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        final String target = url;
        return new OkHttpRequest(tag, headers, id) {
            @Override
            protected Request.Builder request() {
                return new Request.Builder().url(target).post(form.build());
            }
        }.build();
    }
}
