/*
 * Holds the detail of one repair request: msg and code around a DataBean that carries the request
 * and repair fields plus the assets involved. Every scalar field of DataBean is a String, so
 * dates, amounts and states arrive and leave as text, and any parsing falls to the caller. The
 * assets list uses a nested subtype of the asset list row type, and it is stored and returned by
 * reference.
 */
package com.miratix.www.model;

import java.util.List;

public class RepairDetailBean {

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
     * DataBean has no constructor logic; any field not set stays null, including assetsList, so
     * loops over getAssetsList() need a null check.
     */
    public static class DataBean {

        private String repairNo;
        /**
         * createtime and completionDate are plain strings; no date format is enforced or checked
         * here.
         */
        private String createtime;
        private String damageExplain;
        private String applicant;
        private String applicantDept;
        /**
         * repairAMT is text, not a number; a value such as "12.50" must be parsed before it is
         * summed, and a blank value would make Double.parseDouble throw NumberFormatException.
         */
        private String repairAMT;
        private String completionDate;
        private String remarks;
        private String repairPerson;
        private String repairPersonId;
        private String qianMing;
        /**
         * repairState is a String, so compare it with equals rather than ==.
         */
        private String repairState;
        private String userId;
        private List<AssetsListBean> assetsList;

        public String getRepairNo() {
            return repairNo;
        }

        public void setRepairNo(String repairNo) {
            this.repairNo = repairNo;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDamageExplain() {
            return damageExplain;
        }

        public void setDamageExplain(String damageExplain) {
            this.damageExplain = damageExplain;
        }

        public String getApplicant() {
            return applicant;
        }

        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        public String getApplicantDept() {
            return applicantDept;
        }

        public void setApplicantDept(String applicantDept) {
            this.applicantDept = applicantDept;
        }

        public String getRepairAMT() {
            return repairAMT;
        }

        public void setRepairAMT(String repairAMT) {
            this.repairAMT = repairAMT;
        }

        public String getCompletionDate() {
            return completionDate;
        }

        public void setCompletionDate(String completionDate) {
            this.completionDate = completionDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRepairPerson() {
            return repairPerson;
        }

        public void setRepairPerson(String repairPerson) {
            this.repairPerson = repairPerson;
        }

        public String getRepairPersonId() {
            return repairPersonId;
        }

        public void setRepairPersonId(String repairPersonId) {
            this.repairPersonId = repairPersonId;
        }

        public String getQianMing() {
            return qianMing;
        }

        public void setQianMing(String qianMing) {
            this.qianMing = qianMing;
        }

        public String getRepairState() {
            return repairState;
        }

        public void setRepairState(String repairState) {
            this.repairState = repairState;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<AssetsListBean> getAssetsList() {
            return assetsList;
        }

        /**
         * The list is kept by reference, so later changes the caller makes to it show through
         * getAssetsList().
         */
        public void setAssetsList(List<AssetsListBean> assetsList) {
            this.assetsList = assetsList;
        }

        /** Same fields as an asset list row. */
        public static class AssetsListBean extends AssetListBean.DataBean {
        }
    }
}
