/*
 * Maps the reply for a list of allocations: the message, the code and a list of DataBean rows.
 * Each row holds an id, the allocation number, the creation time, the destination company and
 * department, and the creating user. A row carries only these summary fields. The assets,
 * locations and signature live in AllocationDetailBean, whose DataBean uses the same allocationNo,
 * createtime, toCompany and toDepartment names.
 */
package com.miratix.www.model;

import java.util.List;

public class AllocationListBean {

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

    public static class DataBean {

        /**
         * Together with createUser, this is one of the two row fields that
         * AllocationDetailBean.DataBean does not have.
         */
        private String id;
        private String allocationNo;
        private String createtime;
        private String toCompany;
        private String toDepartment;
        private String createUser;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }
    }
}
