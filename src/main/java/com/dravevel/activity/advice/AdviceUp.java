/*
 * Holds the status code and message returned after a complaint's handling is submitted.
 */
package com.dravevel.activity.advice;

/** rest/complaint/handleComplaints reply: {code, message} */
public class AdviceUp {
    private int code;
    private String message;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
