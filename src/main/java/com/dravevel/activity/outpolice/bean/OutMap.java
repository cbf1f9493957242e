/*
 * Models one response shape for the alarm list and map calls: a status, a message, then completion
 * counters and a list of alarm events with coordinates. Every event field, coordinates included,
 * is a String, so map code has to parse latitudes and longitude itself and handle text that does
 * not parse. The counters are ints that default to 0 when a key is missing, whereas a missing
 * completion or countEvent object stays null.
 */
package com.dravevel.activity.outpolice.bean;

import java.util.List;

/**
 * rest/crossingAlarm/getCrossingAlrmList and …Map:
 * {code, message, data:{completion:{sum, complete, unComplete}, countEvent:[{id, name, dataTime, confirm, latitudes, longitude}]}}
 */
public class OutMap {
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
        private CompletionBean completion;
        private List<CountEventBean> countEvent;

        public CompletionBean getCompletion() { return completion; }
        public void setCompletion(CompletionBean completion) { this.completion = completion; }
        public List<CountEventBean> getCountEvent() { return countEvent; }
        public void setCountEvent(List<CountEventBean> countEvent) { this.countEvent = countEvent; }

        /**
         * sum, complete and unComplete come straight from the server; nothing here checks that
         * complete plus unComplete equals sum.
         */
        public static class CompletionBean {
            private int sum;
            private int complete;
            private int unComplete;

            public int getSum() { return sum; }
            public void setSum(int sum) { this.sum = sum; }
            public int getComplete() { return complete; }
            public void setComplete(int complete) { this.complete = complete; }
            public int getUnComplete() { return unComplete; }
            public void setUnComplete(int unComplete) { this.unComplete = unComplete; }
        }

        /** One crossing alarm; note the keys dataTime and latitudes as the server spells them. */
        public static class CountEventBean {
            private String id;
            private String name;
            private String dataTime;
            private String confirm; // "1" = viewed
            /**
             * latitudes and longitude are read as a pair; a null or non-numeric text in either
             * leaves no usable map point.
             */
            private String latitudes;
            private String longitude;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getDataTime() { return dataTime; }
            public void setDataTime(String dataTime) { this.dataTime = dataTime; }
            public String getConfirm() { return confirm; }
            public void setConfirm(String confirm) { this.confirm = confirm; }
            public String getLatitudes() { return latitudes; }
            public void setLatitudes(String latitudes) { this.latitudes = latitudes; }
            public String getLongitude() { return longitude; }
            public void setLongitude(String longitude) { this.longitude = longitude; }
        }
    }
}
