/*
 * Carries one check order in full: data is a single DataBean with the order's identifiers, dates,
 * mode, tax totals, states and signature flag, plus its list of asset rows. Each row is an
 * AssetsListBean, which inherits everything of CheckRecordAssetsBean and adds a check state and
 * two amounts. Fields are stored as given, and nothing here derives the order totals from the
 * rows.
 */
package com.miratix.www.model;

import java.util.List;

public class InventoryInfoBean {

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
     * checkMode is 1 (approve one by one) or 2 (batch); isSign "2" means each record needs a signature.
     */
    public static class DataBean {

        private String userId;
        private String checkOrderNo;
        private String checkOrderName;
        private String createTime;
        private String checkEndDate;
        /**
         * checkMode is a string, so the modes 1 and 2 are compared as "1" and "2", and any other
         * value is kept but matches neither.
         */
        private String checkMode;
        /**
         * Order-level ints that read 0 when absent. Their getters keep the field's lowercase c, as
         * getcTaxFerrAmount and getcTaxAmount, so callers must use those exact names.
         */
        private int cTaxFerrAmount;
        private int cTaxAmount;
        private String createUser;
        private String remarks;
        /**
         * checkState and pandianState are two separate state strings on the order, and setting one
         * does not change the other.
         */
        private String checkState;
        private String pandianState;
        /**
         * A text date left unparsed, so a null or malformed value stays in place until a caller
         * parses it.
         */
        private String batchCheckDate;
        /**
         * Tested against the string "2". isSign.equals("2") throws on a null isSign, while
         * "2".equals(isSign) simply gives false.
         */
        private String isSign;
        /**
         * Null until setAssetsList runs; the given list is stored, not copied.
         */
        private List<AssetsListBean> assetsList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCheckOrderNo() {
            return checkOrderNo;
        }

        public void setCheckOrderNo(String checkOrderNo) {
            this.checkOrderNo = checkOrderNo;
        }

        public String getCheckOrderName() {
            return checkOrderName;
        }

        public void setCheckOrderName(String checkOrderName) {
            this.checkOrderName = checkOrderName;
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

        public String getCheckMode() {
            return checkMode;
        }

        public void setCheckMode(String checkMode) {
            this.checkMode = checkMode;
        }

        public int getcTaxFerrAmount() {
            return cTaxFerrAmount;
        }

        public void setcTaxFerrAmount(int cTaxFerrAmount) {
            this.cTaxFerrAmount = cTaxFerrAmount;
        }

        public int getcTaxAmount() {
            return cTaxAmount;
        }

        public void setcTaxAmount(int cTaxAmount) {
            this.cTaxAmount = cTaxAmount;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCheckState() {
            return checkState;
        }

        public void setCheckState(String checkState) {
            this.checkState = checkState;
        }

        public String getPandianState() {
            return pandianState;
        }

        public void setPandianState(String pandianState) {
            this.pandianState = pandianState;
        }

        public String getBatchCheckDate() {
            return batchCheckDate;
        }

        public void setBatchCheckDate(String batchCheckDate) {
            this.batchCheckDate = batchCheckDate;
        }

        public String getIsSign() {
            return isSign;
        }

        public void setIsSign(String isSign) {
            this.isSign = isSign;
        }

        public List<AssetsListBean> getAssetsList() {
            return assetsList;
        }

        public void setAssetsList(List<AssetsListBean> assetsList) {
            this.assetsList = assetsList;
        }

        /**
         * An asset of the order. Its JSON is read again as CheckRecordAssetsBean, so it carries all of
         * that bean's fields and a few more.
         */
        public static class AssetsListBean extends CheckRecordAssetsBean {

            /**
             * Each row's own state, kept apart from the order-level checkState above.
             */
            private String checkState;
            /**
             * Per-row whole-number amounts that default to 0. They sit beside the order's
             * cTaxFerrAmount and cTaxAmount, and nothing here keeps the row sums equal to those
             * totals.
             */
            private int taxFreeAmount;
            private int taxAmount;

            public String getCheckState() {
                return checkState;
            }

            public void setCheckState(String checkState) {
                this.checkState = checkState;
            }

            public int getTaxFreeAmount() {
                return taxFreeAmount;
            }

            public void setTaxFreeAmount(int taxFreeAmount) {
                this.taxFreeAmount = taxFreeAmount;
            }

            public int getTaxAmount() {
                return taxAmount;
            }

            public void setTaxAmount(int taxAmount) {
                this.taxAmount = taxAmount;
            }
        }
    }
}
