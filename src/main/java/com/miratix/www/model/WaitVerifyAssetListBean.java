/*
 * Holds one server reply of the {code, msg, data} shape: msg, code and count come at the top
 * level, and data is a list of DataBean records. DataBean carries string fields such as numbers,
 * names, department, image address and a stocktaking person and time. The class only stores values
 * through getters and setters and does no checking of its own.
 */
package com.miratix.www.model;

import java.util.List;

/**
 * Counted assets of an order that still wait for approval; count is their number.
 */
public class WaitVerifyAssetListBean {

    private String msg;
    /**
     * When the bean is built by MyBeanCallBack, this is always 1, because that callback converts
     * the reply into the bean only when code is 1.
     */
    private int code;
    /**
     * Stored as received; nothing here compares it with the size of data, so the two values are
     * independent.
     */
    private int count;
    /**
     * Gson leaves a field at its default when the reply lacks the key, so this is null rather than
     * an empty list when data is absent.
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, so numeric values and times stay as the server's text and are not
     * parsed here.
     */
    public static class DataBean {

        private String id;
        private String assetsNum;
        private String assetsType;
        private String brand;
        private String model;
        private String deviceNumber;
        private String useDepartment;
        private String useName;
        private String adminCode;
        private String useCompany;
        private String imgUrl;
        private String pandianPepople;
        private String pandianTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAssetsNum() {
            return assetsNum;
        }

        public void setAssetsNum(String assetsNum) {
            this.assetsNum = assetsNum;
        }

        public String getAssetsType() {
            return assetsType;
        }

        public void setAssetsType(String assetsType) {
            this.assetsType = assetsType;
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

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getUseDepartment() {
            return useDepartment;
        }

        public void setUseDepartment(String useDepartment) {
            this.useDepartment = useDepartment;
        }

        public String getUseName() {
            return useName;
        }

        public void setUseName(String useName) {
            this.useName = useName;
        }

        public String getAdminCode() {
            return adminCode;
        }

        public void setAdminCode(String adminCode) {
            this.adminCode = adminCode;
        }

        public String getUseCompany() {
            return useCompany;
        }

        public void setUseCompany(String useCompany) {
            this.useCompany = useCompany;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPandianPepople() {
            return pandianPepople;
        }

        public void setPandianPepople(String pandianPepople) {
            this.pandianPepople = pandianPepople;
        }

        public String getPandianTime() {
            return pandianTime;
        }

        public void setPandianTime(String pandianTime) {
            this.pandianTime = pandianTime;
        }
    }
}
