/*
 * Lists disposals in summary form. Each row has an id and the header fields of a disposal, but no
 * amount, user or asset rows, which DisposalDetailBean's record carries.
 */
package com.miratix.www.model;

import java.util.List;

public class DisposalListBean {

    private String msg;
    private int code;
    /**
     * Null until setData runs, so code that iterates the rows must check for null as well as for
     * an empty list.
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
     * Mirrors fields of DisposalDetailBean.DataBean but is a separate class, so a field added to
     * one does not appear in the other.
     */
    public static class DataBean {

        /**
         * The row id is a string, kept apart from disposalNo, and both are held as the given text.
         */
        private String id;
        private String disposalNo;
        private String disposalType;
        private String disposalDate;
        private String operator;
        private String disposalExplain;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDisposalNo() {
            return disposalNo;
        }

        public void setDisposalNo(String disposalNo) {
            this.disposalNo = disposalNo;
        }

        public String getDisposalType() {
            return disposalType;
        }

        public void setDisposalType(String disposalType) {
            this.disposalType = disposalType;
        }

        public String getDisposalDate() {
            return disposalDate;
        }

        public void setDisposalDate(String disposalDate) {
            this.disposalDate = disposalDate;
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
    }
}
