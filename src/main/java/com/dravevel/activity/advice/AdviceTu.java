package com.dravevel.activity.advice;

/** rest/complaint/getCountComplaintsAnalysis: {code, message, data:{tendency:<any JSON for the chart page>}} */
public class AdviceTu {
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
        // Kept as parsed (object or array); re-serialised and handed to the page's setData().
        private Object tendency;

        public Object getTendency() { return tendency; }
        public void setTendency(Object tendency) { this.tendency = tendency; }
    }
}
