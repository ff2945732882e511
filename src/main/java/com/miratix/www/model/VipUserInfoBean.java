/*
 * Holds a membership reply: msg, code and one DataBean of five string fields about the user and
 * their membership, all null until set. Nothing here parses or checks them, so the caller does any
 * conversion.
 */
package com.miratix.www.model;

public class VipUserInfoBean {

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

    public static class DataBean {

        private String username;
        private String memberNo;
        private String member;
        /**
         * memberETime is text, so comparing it with the current time needs parsing first;
         * compareTo on two such strings orders them correctly only when both use the same
         * fixed-width format.
         */
        private String memberETime;
        private String txurl;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMemberNo() {
            return memberNo;
        }

        public void setMemberNo(String memberNo) {
            this.memberNo = memberNo;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public String getMemberETime() {
            return memberETime;
        }

        public void setMemberETime(String memberETime) {
            this.memberETime = memberETime;
        }

        public String getTxurl() {
            return txurl;
        }

        public void setTxurl(String txurl) {
            this.txurl = txurl;
        }
    }
}
