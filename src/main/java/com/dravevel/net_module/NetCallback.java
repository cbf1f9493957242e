package com.dravevel.net_module;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;

/**
 * Result hooks of NetModel/NetUtil; they run on the network thread. Built with a class, the
 * response's "datas" array is also handed over parsed as HttpResultBean&lt;T&gt;.
 */
public abstract class NetCallback<T> {
    private Class<T> clazz;

    public NetCallback() {
    }

    public NetCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    /** The whole response object, when its code is 0. */
    public void onResponse(JSONObject response) {
    }

    /** The parsed "datas" list, when built with a class and the code is 0. */
    public void onResponse(HttpResultBean<T> data) {
    }

    public void onFailure(Call call, IOException e) {
    }
}
