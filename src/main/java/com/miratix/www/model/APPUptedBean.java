/*
 * Maps an app-update check reply: a message and a numeric code around one DataBean with the
 * version, the force-update flag, the update URL and the update notes. All four are plain Strings
 * with no parsing or checks here, so version comparison and the meaning of forceUpdate are left to
 * the caller.
 */
package com.miratix.www.model;

public class APPUptedBean {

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

        private String version;
        /**
         * Kept as a String, so there is no boolean conversion here and callers compare its text.
         */
        private String forceUpdate;
        private String updateUrl;
        private String updateExplain;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public String getUpdateExplain() {
            return updateExplain;
        }

        public void setUpdateExplain(String updateExplain) {
            this.updateExplain = updateExplain;
        }
    }
}
