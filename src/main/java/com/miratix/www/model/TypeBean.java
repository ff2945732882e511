/*
 * Holds a reply whose data is a plain list of strings beside msg and code; the list is kept by
 * reference, not copied, and is null until set.
 */
package com.miratix.www.model;

import java.util.List;

public class TypeBean {

    private String msg;
    private int code;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
