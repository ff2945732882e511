/*
 * Models a list response made of a message, an integer code, a total count and a list of nested
 * DataBean records, each exposed through a plain getter and setter. total and the size of data are
 * independent fields that nothing here keeps in step, so total may differ from the number of
 * records held. DataBean repeats the field set of ProfitDetailBean.DataBean but is its own type,
 * so a record from one response cannot be assigned to the other.
 */
package com.miratix.www.model;

import java.util.List;

public class ProfitListBean {

    private String msg;
    /**
     * total is a separate int that the setter stores as given; it is not derived from data, and an
     * unset total reads 0 even when data holds records.
     */
    private int total;
    /**
     * code is a primitive int, so a bean whose code was never set reads 0.
     */
    private int code;
    /**
     * getData returns the stored list reference and setData stores the caller's list without
     * copying, so changes made through either reference show in the bean; the field is null until
     * setData is called.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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
     * Static nested class, so each record in data can be built on its own and then added to the
     * list.
     */
    public static class DataBean {

        private String assetsId;
        private String checkOrderId;
        private String createtime;
        private String dbQianMing;
        private String id;
        /**
         * pageNum and pageSize are int fields on each record, not on the response, and read 0 when
         * never set.
         */
        private int pageNum;
        private int pageSize;
        private String remarks;
        private String s_assetsName;
        private String s_assetsNum;
        private String s_assetsPlace;
        private String s_assetsType;
        /**
         * Its accessors repeat this exact spelling, so renaming only the field or only the
         * accessors makes the exposed bean property name differ from the field name.
         */
        private String s_asstesImg;
        private String s_brand;
        private String s_location;
        private String s_model;
        private String s_specifications;
        private String s_useCompany;
        private String s_useDepartment;
        private String s_useName;
        private String s_useState;
        private String video;
        private String voiceMemo;

        public String getAssetsId() {
            return assetsId;
        }

        public void setAssetsId(String assetsId) {
            this.assetsId = assetsId;
        }

        public String getCheckOrderId() {
            return checkOrderId;
        }

        public void setCheckOrderId(String checkOrderId) {
            this.checkOrderId = checkOrderId;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDbQianMing() {
            return dbQianMing;
        }

        public void setDbQianMing(String dbQianMing) {
            this.dbQianMing = dbQianMing;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * JavaBeans naming turns getS_assetsName into the property s_assetsName, since the
         * underscore after the S means the first letter is lowered; each s_ accessor here follows
         * that rule.
         */
        public String getS_assetsName() {
            return s_assetsName;
        }

        public void setS_assetsName(String s_assetsName) {
            this.s_assetsName = s_assetsName;
        }

        public String getS_assetsNum() {
            return s_assetsNum;
        }

        public void setS_assetsNum(String s_assetsNum) {
            this.s_assetsNum = s_assetsNum;
        }

        public String getS_assetsPlace() {
            return s_assetsPlace;
        }

        public void setS_assetsPlace(String s_assetsPlace) {
            this.s_assetsPlace = s_assetsPlace;
        }

        public String getS_assetsType() {
            return s_assetsType;
        }

        public void setS_assetsType(String s_assetsType) {
            this.s_assetsType = s_assetsType;
        }

        public String getS_asstesImg() {
            return s_asstesImg;
        }

        public void setS_asstesImg(String s_asstesImg) {
            this.s_asstesImg = s_asstesImg;
        }

        public String getS_brand() {
            return s_brand;
        }

        public void setS_brand(String s_brand) {
            this.s_brand = s_brand;
        }

        public String getS_location() {
            return s_location;
        }

        public void setS_location(String s_location) {
            this.s_location = s_location;
        }

        public String getS_model() {
            return s_model;
        }

        public void setS_model(String s_model) {
            this.s_model = s_model;
        }

        public String getS_specifications() {
            return s_specifications;
        }

        public void setS_specifications(String s_specifications) {
            this.s_specifications = s_specifications;
        }

        public String getS_useCompany() {
            return s_useCompany;
        }

        public void setS_useCompany(String s_useCompany) {
            this.s_useCompany = s_useCompany;
        }

        public String getS_useDepartment() {
            return s_useDepartment;
        }

        public void setS_useDepartment(String s_useDepartment) {
            this.s_useDepartment = s_useDepartment;
        }

        public String getS_useName() {
            return s_useName;
        }

        public void setS_useName(String s_useName) {
            this.s_useName = s_useName;
        }

        /**
         * s_useState is text, not an enum or number, so any string is accepted and comparing
         * states means comparing strings.
         */
        public String getS_useState() {
            return s_useState;
        }

        public void setS_useState(String s_useState) {
            this.s_useState = s_useState;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVoiceMemo() {
            return voiceMemo;
        }

        public void setVoiceMemo(String voiceMemo) {
            this.voiceMemo = voiceMemo;
        }
    }
}
