/*
 * Maps a reply that lists administrators: the message and code plus a list of DataBean entries,
 * each holding an id, a display name and a type string. The list stays null until setData runs, so
 * it needs a null check before iteration.
 */
package com.miratix.www.model;

import java.util.List;

public class AdminListBean {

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

        private String adminId;
        private String adminName;
        /**
         * Held as free text; this class does not limit it to a fixed set of values.
         */
        private String type;

        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getAdminName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
