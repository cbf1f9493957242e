// Stand-in for the okhttputils library's RequestCall: one built request, run with execute(callback).
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {
    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Call getCall() {
        return call;
    }

    public void execute(Callback callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        // Fixed id 0 and no null check; okhttputils skips a null callback and passes the request's
        // id.
        callback.onBefore(request, 0);
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
