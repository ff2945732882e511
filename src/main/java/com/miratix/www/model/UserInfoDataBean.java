/*
 * Holds a user profile reply: msg and code around one DataBean with the user's name, codes,
 * organisation, department, contact and membership fields. Every field of DataBean is a String
 * except assetsCount, which is an int and so reads 0 rather than null when not set.
 */
package com.miratix.www.model;

public class UserInfoDataBean {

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
        private String txurl;
        private String usercode;
        private String orgname;
        private String deptname;
        private String email;
        /**
         * telephone is a String, so leading zeros and a leading plus sign are preserved.
         */
        private String telephone;
        /**
         * isAdmin is kept as text; compare it with equals rather than treating it as a boolean.
         */
        private String isAdmin;
        /**
         * assetsCount is a primitive int, so a missing count and a real count of zero both read 0,
         * and values above 2147483647 cannot be held.
         */
        private int assetsCount;
        /**
         * memberNo and member are separate strings; nothing here keeps them consistent with each
         * other.
         */
        private String memberNo;
        private String member;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTxurl() {
            return txurl;
        }

        public void setTxurl(String txurl) {
            this.txurl = txurl;
        }

        public String getUsercode() {
            return usercode;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }

        public int getAssetsCount() {
            return assetsCount;
        }

        public void setAssetsCount(int assetsCount) {
            this.assetsCount = assetsCount;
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
    }
}
