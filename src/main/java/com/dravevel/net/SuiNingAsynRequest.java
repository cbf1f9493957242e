/*
 * Holds everything NetModel needs for one call. All fields except values are fixed at
 * construction, and values is protected so a subclass can fill it. NetModel reads the values once,
 * on the calling thread, before it enqueues the call.
 */
package com.dravevel.net;

import android.content.ContentValues;
import android.content.Context;

import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetErrorHandle;

/** One request for NetModel/NetUtil: url, "GET" or "POST", and the values from getRequestValues(). */
public class SuiNingAsynRequest {
    /**
     * Keys whose value is null are left out of the request by NetModel, and other values are sent
     * as their String.valueOf text.
     */
    protected ContentValues values = new ContentValues();
    private final String url;
    private final String method;
    private final NetCallback callback;
    private final NetErrorHandle errorHandle;
    private final Context context;

    public SuiNingAsynRequest(String url, String method, NetCallback callback, Context context) {
        // errorHandle stays null here, so NetModel drops server and parse errors for such a
        // request without reporting them.
        this(url, method, callback, null, context);
    }

    public SuiNingAsynRequest(String url, String method, NetCallback callback, NetErrorHandle errorHandle, Context context) {
        this.url = url;
        this.method = method;
        this.callback = callback;
        this.errorHandle = errorHandle;
        this.context = context;
    }

    /** Overridden by callers to fill {@link #values}. */
    public ContentValues getRequestValues() {
        return values;
    }

    public String getUrl() { return url; }
    /**
     * NetModel compares this with "POST" ignoring case; any other value, null included, sends a
     * GET.
     */
    public String getMethod() { return method; }
    public NetCallback getCallback() { return callback; }
    public NetErrorHandle getErrorHandle() { return errorHandle; }
    public Context getContext() { return context; }
}
