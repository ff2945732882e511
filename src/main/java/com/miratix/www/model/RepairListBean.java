/*
 * Holds a list reply: msg, code and a list of DataBean rows, each a short summary of one repair
 * request. The list is stored and returned by reference and is null until setData runs, so a
 * missing list and an empty one are different states that callers must tell apart.
 */
package com.miratix.www.model;

import java.util.List;

public class RepairListBean {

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
     * repairState is "1" (being repaired) or "0" (repaired).
     */
    public static class DataBean {

        /**
         * Each row carries id and repairId as separate strings; neither is derived from the other
         * here.
         */
        private String id;
        private String repairId;
        /**
         * Because the state is text, "1".equals(getRepairState()) also copes with a null state,
         * while getRepairState().equals("1") would throw NullPointerException.
         */
        private String repairState;
        private String repairNo;
        private String applicant;
        private String applicantDept;
        private String createtime;
        /**
         * damageExplain is free text kept as given, with no length limit or trimming here.
         */
        private String damageExplain;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRepairId() {
            return repairId;
        }

        public void setRepairId(String repairId) {
            this.repairId = repairId;
        }

        public String getRepairState() {
            return repairState;
        }

        public void setRepairState(String repairState) {
            this.repairState = repairState;
        }

        public String getRepairNo() {
            return repairNo;
        }

        public void setRepairNo(String repairNo) {
            this.repairNo = repairNo;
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
    }
}
