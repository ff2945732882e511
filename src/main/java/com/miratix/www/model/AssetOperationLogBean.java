/*
 * Maps an asset's operation history: the message, the code and a list of DataBean entries. Each
 * entry gives when an operation happened, who performed it and a free-text description. The
 * entries keep the order of the reply, because nothing here sorts them by operateDateTime.
 */
package com.miratix.www.model;

import java.util.List;

public class AssetOperationLogBean {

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
     * operateDateTime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class DataBean {

        /**
         * Held as a String; because the pattern is fixed-width and zero-padded, comparing two such
         * strings orders them the same way as comparing their parsed times.
         */
        private String operateDateTime;
        private String userName;
        private String content;

        public String getOperateDateTime() {
            return operateDateTime;
        }

        public void setOperateDateTime(String operateDateTime) {
            this.operateDateTime = operateDateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
