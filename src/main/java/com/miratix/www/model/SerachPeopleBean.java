/*
 * Holds the result of a people search: msg, code and a list of DataBean entries that each pair a
 * display name with a number, both as strings; the list is kept by reference and is null until
 * set.
 */
package com.miratix.www.model;

import java.util.List;

public class SerachPeopleBean {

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

    /**
     * A person found by name: uname is shown, no is the person number.
     */
    public static class DataBean {

        private String uname;
        /**
         * no is a String, so leading zeros in a number such as "007" survive.
         */
        private String no;

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
