/*
 * Holds a reply code, a message and a list of name and count pairs. The counts stay as strings, so
 * summing or sorting them needs parsing first.
 */
package com.dravevel.entity;

import java.util.List;

/** Scenic resource counts. */
public class ResourceBean {
    private int code;
    private String message;
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    public static class DatasBean {
        /**
         * Text rather than int, so a non-numeric value is kept exactly as received.
         */
        private String num;
        private String name;

        public String getNum() { return num; }
        public void setNum(String num) { this.num = num; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
