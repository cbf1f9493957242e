/*
 * Response model for the complaint list: a code and message at the top, and a data object that
 * wraps the list of complaint rows. The nested static classes follow the JSON nesting in the
 * comment, so data.datas maps to a List of DatasBean.
 */
package com.dravevel.activity.advice;

import java.util.List;

/** rest/complaint/getComplaintListByParam: {code, message, data:{datas:[…]}} */
public class AdviceList {
    private int code;
    private String message;
    /**
     * Stays null unless set, so callers check it before calling getDatas.
     */
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Stays null until set, so an absent list is null, not empty.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() { return datas; }
        public void setDatas(List<DatasBean> datas) { this.datas = datas; }

        /** One complaint row; ishandle 0 = unhandled, 1 = handled. */
        public static class DatasBean {
            private int id;
            /**
             * An int, so an unset value reads as 0, which means unhandled.
             */
            private int ishandle;
            private String content;
            private String createTime;
            private String from;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public int getIshandle() { return ishandle; }
            public void setIshandle(int ishandle) { this.ishandle = ishandle; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            public String getFrom() { return from; }
            public void setFrom(String from) { this.from = from; }
        }
    }
}
