/*
 * Maps the detail reply of one asset allocation. The message and code wrap one DataBean with the
 * allocation number, creation time, destination company and department, two locations, the
 * receiving administrator's data and remarks. The moved assets come as a list of AssetsListBean,
 * which adds nothing to the asset list row it extends, so code written for those rows also accepts
 * these items. Every DataBean field except the list is a String, so no date or number parsing
 * happens here.
 */
package com.miratix.www.model;

import java.util.List;

/**
 * Only the envelope sits at this level; getData returns null until setData is called, so the
 * detail has to be checked for null before its fields are read.
 */
public class AllocationDetailBean {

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
     * isSign is "未签" or "已签"; userId, type and toUseName describe the receiving administrator,
     * toUserNameSign is the URL of that administrator's signature.
     */
    public static class DataBean {

        /**
         * The same field name appears on AllocationListBean.DataBean, so a list row and its detail
         * both carry this number.
         */
        private String allocationNo;
        private String createtime;
        private String toCompany;
        private String toDepartment;
        private String tolocation;
        private String dllocation;
        private String toUseName;
        private String isSign;
        private String type;
        private String userId;
        private String toUserNameSign;
        private String remarks;
        /**
         * Null until setAssetsList runs, so iterating it needs a null check.
         */
        private List<AssetsListBean> assetsList;

        public String getAllocationNo() {
            return allocationNo;
        }

        public void setAllocationNo(String allocationNo) {
            this.allocationNo = allocationNo;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getToCompany() {
            return toCompany;
        }

        public void setToCompany(String toCompany) {
            this.toCompany = toCompany;
        }

        public String getToDepartment() {
            return toDepartment;
        }

        public void setToDepartment(String toDepartment) {
            this.toDepartment = toDepartment;
        }

        public String getTolocation() {
            return tolocation;
        }

        public void setTolocation(String tolocation) {
            this.tolocation = tolocation;
        }

        public String getDllocation() {
            return dllocation;
        }

        public void setDllocation(String dllocation) {
            this.dllocation = dllocation;
        }

        public String getToUseName() {
            return toUseName;
        }

        public void setToUseName(String toUseName) {
            this.toUseName = toUseName;
        }

        public String getIsSign() {
            return isSign;
        }

        public void setIsSign(String isSign) {
            this.isSign = isSign;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToUserNameSign() {
            return toUserNameSign;
        }

        public void setToUserNameSign(String toUserNameSign) {
            this.toUserNameSign = toUserNameSign;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<AssetsListBean> getAssetsList() {
            return assetsList;
        }

        public void setAssetsList(List<AssetsListBean> assetsList) {
            this.assetsList = assetsList;
        }

        /** Same fields as an asset list row. */
        public static class AssetsListBean extends AssetListBean.DataBean {
        }
    }
}
