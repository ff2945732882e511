/*
 * Holds a list reply of sub-users: msg, code and a list of DataBean rows, each describing one
 * sub-account with company, department and flag fields. All row fields are Strings, so flags and
 * dates stay text; the list is stored by reference and is null until set.
 */
package com.miratix.www.model;

import java.util.List;

public class SubuserListBean {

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
         * id and childUsercode are kept apart; nothing here ties one to the other or checks either
         * for uniqueness.
         */
        private String id;
        private String childUsercode;
        private String personnelName;
        private String corporateName;
        private String departmentName;
        /**
         * isAdmin and isTrue are text flags, not booleans, so test them with String.equals; note
         * that Boolean.parseBoolean would read "1" as false.
         */
        private String isAdmin;
        private String isTrue;
        /**
         * createtime is kept as given, with no date parsing or format check.
         */
        private String createtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChildUsercode() {
            return childUsercode;
        }

        public void setChildUsercode(String childUsercode) {
            this.childUsercode = childUsercode;
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public void setPersonnelName(String personnelName) {
            this.personnelName = personnelName;
        }

        public String getCorporateName() {
            return corporateName;
        }

        public void setCorporateName(String corporateName) {
            this.corporateName = corporateName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }

        public String getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(String isTrue) {
            this.isTrue = isTrue;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
