/*
 * Generic reply envelope filled by JSON conversion: a status code and message, with either a
 * single item in data or a list of the same type in datas, plus paging info.
 */
package com.dravevel.http;

import java.util.List;

/** Common envelope: {code, message, data, datas, page{total}}. */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;
    private List<T> datas;
    private PageBean page;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
    public List<T> getDatas() { return datas; }
    public void setDatas(List<T> datas) { this.datas = datas; }
    public PageBean getPage() { return page; }
    public void setPage(PageBean page) { this.page = page; }

    public static class PageBean {
        /**
         * The total count arrives as a string, so it has to be parsed before any arithmetic.
         */
        private String total;

        public String getTotal() { return total; }
        public void setTotal(String total) { this.total = total; }
    }
}
