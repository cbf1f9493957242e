/*
 * Wraps a reply code, a message and one data object that holds a single count as a string. getData
 * returns null until a data object is set, so check it before reading the count.
 */
package com.dravevel.entity;

/** Today's sign-in count. */
public class SignNum {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String num;

        public String getNum() { return num; }
        public void setNum(String num) { this.num = num; }
    }
}
