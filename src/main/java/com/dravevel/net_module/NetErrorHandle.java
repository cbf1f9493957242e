package com.dravevel.net_module;

/** Called by NetModel/NetUtil when the server answers but the request did not succeed. */
public interface NetErrorHandle {
    /** The server replied with a code other than 0; msg is its message. */
    int TYPE_SERVER = 1;
    /** The reply was not the expected JSON (or an HTTP error status). */
    int TYPE_PARSE = 2;

    void commonHandler(String msg, int type);
}
