/*
 * Wraps a single asset record with a message and status code; data is one DataBean, not a list.
 * The record's seventeen fields are all strings covering the asset's identity, where and by whom
 * it is used, how and when it was obtained, and its make and model. Nothing is validated or
 * converted, so each getter returns exactly the text last set, or null.
 */
package com.miratix.www.model;

public class HistoryCheckRecordInfoBean {

    private String msg;
    private int code;
    /**
     * A single record that stays null until setData runs, so callers must check it before reading
     * any field.
     */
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

        private String assetsName;
        private String assetsNum;
        private String assetsPlace;
        private String assetsType;
        private String useCompany;
        private String useDepartment;
        /**
         * location and assetsPlace are separate fields, and setting one leaves the other
         * untouched.
         */
        private String location;
        /**
         * useState is free text, not an enum, so any value that was set is kept as is.
         */
        private String useState;
        /**
         * useName and useNum are both strings, so a numeric-looking useNum keeps its leading
         * zeros, e.g. "007" stays "007" rather than becoming 7.
         */
        private String useName;
        private String useNum;
        /**
         * useDate and postingDate are stored without parsing, so an empty or malformed date is
         * kept and only fails where some caller parses it.
         */
        private String useDate;
        private String obtainMode;
        private String postingDate;
        /**
         * deviceNumber is separate from assetsNum; both are strings, and either may be null when
         * not set.
         */
        private String deviceNumber;
        private String brand;
        private String model;
        /**
         * brand, model and specifications are plain text with no length limit applied here.
         */
        private String specifications;

        public String getAssetsName() {
            return assetsName;
        }

        public void setAssetsName(String assetsName) {
            this.assetsName = assetsName;
        }

        public String getAssetsNum() {
            return assetsNum;
        }

        public void setAssetsNum(String assetsNum) {
            this.assetsNum = assetsNum;
        }

        public String getAssetsPlace() {
            return assetsPlace;
        }

        public void setAssetsPlace(String assetsPlace) {
            this.assetsPlace = assetsPlace;
        }

        public String getAssetsType() {
            return assetsType;
        }

        public void setAssetsType(String assetsType) {
            this.assetsType = assetsType;
        }

        public String getUseCompany() {
            return useCompany;
        }

        public void setUseCompany(String useCompany) {
            this.useCompany = useCompany;
        }

        public String getUseDepartment() {
            return useDepartment;
        }

        public void setUseDepartment(String useDepartment) {
            this.useDepartment = useDepartment;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getUseState() {
            return useState;
        }

        public void setUseState(String useState) {
            this.useState = useState;
        }

        public String getUseName() {
            return useName;
        }

        public void setUseName(String useName) {
            this.useName = useName;
        }

        public String getUseNum() {
            return useNum;
        }

        public void setUseNum(String useNum) {
            this.useNum = useNum;
        }

        public String getUseDate() {
            return useDate;
        }

        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }

        public String getObtainMode() {
            return obtainMode;
        }

        public void setObtainMode(String obtainMode) {
            this.obtainMode = obtainMode;
        }

        public String getPostingDate() {
            return postingDate;
        }

        public void setPostingDate(String postingDate) {
            this.postingDate = postingDate;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }
    }
}
