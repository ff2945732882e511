/*
 * Wraps a list of order summaries under a message and status code; each row holds only a creation
 * time, a title and a state, all strings.
 */
package com.miratix.www.model;

import java.util.List;

public class HistoryOrderListBean {

    private String msg;
    private int code;
    /**
     * Null until set; the setter keeps the caller's list, not a copy.
     */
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

        private String createTime;
        private String orderTitle;
        /**
         * The state is a string, so checks against it must use equals rather than ==, and any
         * unexpected state value is kept as is.
         */
        private String orderState;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderTitle() {
            return orderTitle;
        }

        public void setOrderTitle(String orderTitle) {
            this.orderTitle = orderTitle;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }
    }
}
