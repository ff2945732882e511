/*
 * Wraps a list of check orders in summary form. Each row holds identifiers, dates, the creator,
 * three int tallies and two state codes held as strings. InventoryInfoBean.DataBean carries the
 * same order fields plus the order's asset list.
 */
package com.miratix.www.model;

import java.util.List;

public class InventoryBean {

    private String msg;
    private int code;
    /**
     * Null until setData runs; the list is stored by reference.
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

    /**
     * checkState "0" = not yet approved; downloadState "1" = online only, "2" = kept on the device.
     */
    public static class DataBean {

        /**
         * id is a string field kept apart from checkOrderNo, and both are held as given.
         */
        private String id;
        private String checkOrderName;
        private String checkOrderNo;
        private String createTime;
        private String checkEndDate;
        private String createUser;
        /**
         * yipan, weipan and panying are ints, so a missing value reads 0 and cannot be told apart
         * from a real zero.
         */
        private int yipan;
        private int weipan;
        private int panying;
        /**
         * checkState and downloadState are strings, so compare them with "0", "1" or "2" using
         * equals. An int comparison would need parsing first, and Integer.parseInt throws on null.
         */
        private String checkState;
        /**
         * A value other than "1" or "2" is stored unchanged, and nothing here maps it to a
         * default.
         */
        private String downloadState;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCheckOrderName() {
            return checkOrderName;
        }

        public void setCheckOrderName(String checkOrderName) {
            this.checkOrderName = checkOrderName;
        }

        public String getCheckOrderNo() {
            return checkOrderNo;
        }

        public void setCheckOrderNo(String checkOrderNo) {
            this.checkOrderNo = checkOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCheckEndDate() {
            return checkEndDate;
        }

        public void setCheckEndDate(String checkEndDate) {
            this.checkEndDate = checkEndDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public int getYipan() {
            return yipan;
        }

        public void setYipan(int yipan) {
            this.yipan = yipan;
        }

        public int getWeipan() {
            return weipan;
        }

        public void setWeipan(int weipan) {
            this.weipan = weipan;
        }

        public int getPanying() {
            return panying;
        }

        public void setPanying(int panying) {
            this.panying = panying;
        }

        public String getCheckState() {
            return checkState;
        }

        public void setCheckState(String checkState) {
            this.checkState = checkState;
        }

        public String getDownloadState() {
            return downloadState;
        }

        public void setDownloadState(String downloadState) {
            this.downloadState = downloadState;
        }
    }
}
