// Stand-in for the okhttputils library's LoggerInterceptor: logs each request and response to logcat.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the method, url and status code are logged here, less than the library's
        // interceptor, which also logs request headers.
        Log.e(tag, "method : " + request.method() + " url : " + request.url());
        Response response = chain.proceed(request);
        Log.e(tag, "code : " + response.code() + " url : " + response.request().url());
        return response;
    }
}
