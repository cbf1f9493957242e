/*
 * Shared, lazily created instance that passes each request to NetModel with "GET", ignoring the
 * request's own method, so its values always become query parameters.
 */
package com.dravevel.net_module;

import com.dravevel.net.SuiNingAsynRequest;

/** Like NetModel, but always sends a GET. */
public class NetUtil {
    private static NetUtil instance;

    public static synchronized NetUtil getInstance() {
        if (instance == null) {
            instance = new NetUtil();
        }
        return instance;
    }

    public void asynGet(SuiNingAsynRequest request) {
        NetModel.getInstance().request(request, "GET");
    }
}
