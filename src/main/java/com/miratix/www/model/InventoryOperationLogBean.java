/*
 * Wraps a list of log entries under a message and status code; each entry holds a time, a type
 * code, its content and a user name, all as strings.
 */
package com.miratix.www.model;

import java.util.List;

public class InventoryOperationLogBean {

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
     * rType "1" photo, "2" video, "3" voice (content is then the URL), empty for a text entry.
     */
    public static class DataBean {

        private String operateDateTime;
        /**
         * Kept as text. A null rType differs from the empty string, so a text-entry test written
         * as rType.isEmpty() throws on null.
         */
        private String rType;
        /**
         * One field serves both text and media entries, so reading it correctly depends on
         * checking rType first.
         */
        private String content;
        private String userName;

        public String getOperateDateTime() {
            return operateDateTime;
        }

        public void setOperateDateTime(String operateDateTime) {
            this.operateDateTime = operateDateTime;
        }

        /**
         * The accessor is spelled getRType with a capital R, while the field is rType.
         */
        public String getRType() {
            return rType;
        }

        public void setRType(String rType) {
            this.rType = rType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
