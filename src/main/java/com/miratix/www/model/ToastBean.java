/*
 * Carries only a reply msg and an int code, with no payload; code reads 0 and msg null until set.
 */
package com.miratix.www.model;

public class ToastBean {

    private String msg;
    private int code;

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
}
