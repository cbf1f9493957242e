/*
 * NetModel fills this for a code-0 reply: code set to 0, the reply's message, and datas parsed
 * into the callback's class. datas stays an empty list when the reply has none.
 */
package com.dravevel.net_module;

import java.util.ArrayList;
import java.util.List;

/** Parsed list envelope {code, message, datas}. */
public class HttpResultBean<T> {
    private int code;
    private String message;
    private List<T> datas = new ArrayList<>();

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<T> getDatas() { return datas; }
    public void setDatas(List<T> datas) { this.datas = datas; }
}
