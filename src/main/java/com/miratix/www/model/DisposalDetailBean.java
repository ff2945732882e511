/*
 * Carries one disposal record under a message and status code. Here data is a single DataBean
 * rather than a list, and that record nests a list of asset rows whose class adds nothing to
 * AssetListBean.DataBean.
 */
package com.miratix.www.model;

import java.util.List;

public class DisposalDetailBean {

    private String msg;
    /**
     * An int, so it reads 0 until set, and a real 0 cannot be told apart from an unset code.
     */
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

        /**
         * disposalNo and disposalDate are plain strings with no format check, so whatever text was
         * set comes back unchanged.
         */
        private String disposalNo;
        private String disposalDate;
        private String disposalType;
        /**
         * The amount is kept as text, not a number, so any arithmetic needs a parse first, and a
         * null or non-numeric value makes that parse fail.
         */
        private String disposalAMT;
        private String operator;
        private String disposalExplain;
        private String userId;
        /**
         * Asset rows of this disposal. This is null until set, and setAssetsList stores the given
         * list itself rather than a copy.
         */
        private List<AssetsListBean> assetsList;

        public String getDisposalNo() {
            return disposalNo;
        }

        public void setDisposalNo(String disposalNo) {
            this.disposalNo = disposalNo;
        }

        public String getDisposalDate() {
            return disposalDate;
        }

        public void setDisposalDate(String disposalDate) {
            this.disposalDate = disposalDate;
        }

        public String getDisposalType() {
            return disposalType;
        }

        public void setDisposalType(String disposalType) {
            this.disposalType = disposalType;
        }

        public String getDisposalAMT() {
            return disposalAMT;
        }

        public void setDisposalAMT(String disposalAMT) {
            this.disposalAMT = disposalAMT;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getDisposalExplain() {
            return disposalExplain;
        }

        public void setDisposalExplain(String disposalExplain) {
            this.disposalExplain = disposalExplain;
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

        public void setAssetsList(List<AssetsListBean> assetsList) {
            this.assetsList = assetsList;
        }

        /** Same fields as an asset list row. */
        public static class AssetsListBean extends AssetListBean.DataBean {
        }
    }
}
