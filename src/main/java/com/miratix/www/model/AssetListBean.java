/*
 * Maps the reply of an asset list or search: the count in total sits next to the list of DataBean
 * rows. Each row holds the identity, the user and unit, the administrator code, the images and two
 * int amounts of one asset. AllocationDetailBean.DataBean.AssetsListBean extends DataBean without
 * adding fields, so renaming or retyping a field here also changes how allocation details read
 * their assets.
 */
package com.miratix.www.model;

import java.util.List;

/**
 * Asset list / asset search result: {code, msg, total, data:[asset]}.
 */
public class AssetListBean {

    private String msg;
    private int code;
    /**
     * Read from the reply rather than counted, so it does not have to equal getData().size().
     */
    private int total;
    /**
     * Null until setData runs, so iterating it needs a null check.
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One asset of a list or search result. The same JSON is read again as the AssetsListBean of the
     * allocation, repair and disposal details, so the fields are named as there.
     * cTaxFerrAmount and cTaxAmount are the grand totals of the whole list, repeated on each item.
     */
    public static class DataBean {

        /**
         * AssetDetailBean.DataBean has no field by this name, so this row id is not found in the
         * detail model.
         */
        private String id;
        private String assetsNum;
        private String assetsName;
        private String brand;
        private String model;
        private String deviceNumber;
        private String useDepartment;
        private String useName;
        private String adminCode;
        private String useCompany;
        private String imgUrl;
        /**
         * taxFreeAmount and taxAmount are ints, so each row holds whole amounts only, up to
         * 2,147,483,647.
         */
        private int taxFreeAmount;
        private int taxAmount;
        /**
         * Per the rule above, rows with taxFreeAmount 100, 200 and 300 would each carry 600 here.
         * Read the total from any one row: summing it over the three rows would give 1800.
         */
        private int cTaxFerrAmount;
        private int cTaxAmount;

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

        public String getAssetsName() {
            return assetsName;
        }

        public void setAssetsName(String assetsName) {
            this.assetsName = assetsName;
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

        public int getCTaxFerrAmount() {
            return cTaxFerrAmount;
        }

        public void setCTaxFerrAmount(int cTaxFerrAmount) {
            this.cTaxFerrAmount = cTaxFerrAmount;
        }

        public int getCTaxAmount() {
            return cTaxAmount;
        }

        public void setCTaxAmount(int cTaxAmount) {
            this.cTaxAmount = cTaxAmount;
        }
    }
}
