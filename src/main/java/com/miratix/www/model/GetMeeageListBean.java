/*
 * Wraps a list of messages under the usual message and status code; each row holds only a creation
 * time string and the message text.
 */
package com.miratix.www.model;

import java.util.List;

public class GetMeeageListBean {

    private String msg;
    private int code;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The time is kept as raw text, so sorting rows by it compares strings, and that orders
         * correctly only when every value has the same fixed-width format.
         */
        private String createtime;
        private String messageContent;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }
    }
}
