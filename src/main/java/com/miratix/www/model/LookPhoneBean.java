/*
 * Holds a reply of msg and code with a nested DataBean carrying a phone and an email string;
 * values pass through the setters unchanged, with no checks.
 */
package com.miratix.www.model;

public class LookPhoneBean {

    private String msg;
    private int code;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Either field may be null when not set, and neither is checked for format here, so an empty
     * or malformed phone or email is kept as given.
     */
    public static class DataBean {

        private String phone;
        private String email;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
