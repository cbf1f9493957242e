/*
 * Maps a failed request's throwable to a fixed Chinese message for the user. It checks for a
 * timeout, a connection or host failure, an HTTP status error and a JSON parse error, and falls
 * back to a generic message for anything else.
 */
package com.dravevel.http;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/** Turns a request failure into a message for the user. */
public class ExceptionHelper {

    public static String handleException(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (t instanceof HttpException) {
            // The HTTP status is embedded in the text, so a 500 reply yields 服务器异常(500)，请稍后重试.
            return "服务器异常(" + ((HttpException) t).code() + ")，请稍后重试";
        } else if (t instanceof JSONException) {
            return "数据解析错误";
        }
        return "请求失败，请稍后重试";
    }
}
