/*
 * Holds the stock-taking records kept for later upload as a single list of DataBean entries. Each
 * entry ties one asset, by assetsId, to one check order, by checkOrderId, together with its text
 * fields, signature and media references. The list is stored and returned by reference, so entries
 * added through getData() change the held object directly; it is null until setData runs.
 */
package com.miratix.www.model;

import java.util.List;

/**
 * Stock-taking records kept on the device until uploaded (preference "save_key").
 */
public class SaveCheckRecordInfoBean {

    /**
     * Null until set, so code working on a new instance must create the list before adding
     * records.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * dbrSign is a signature URL, or a local file path while not yet uploaded; time is when it was saved.
     */
    public static class DataBean {

        /**
         * checkOrderId and assetsId together name which asset in which order a record belongs to;
         * nothing here stops two entries from having the same pair.
         */
        private String checkOrderId;
        private String assetsId;
        private String name;
        private String dbrSign;
        private String remarks;
        private String assetsPlace;
        private String useCompany;
        private String useDepartment;
        private String location;
        /**
         * useState is text, not an enum, so any value is accepted.
         */
        private String useState;
        private String useName;
        /**
         * saomiao is kept as it stands; like the other text fields it stays null when never filled
         * in.
         */
        private String saomiao;
        private String assetsImg;
        private String languageMemorandum;
        private String mv;
        /**
         * time is a primitive long and reads 0 until set, so an entry whose time is 0 was never
         * stamped.
         */
        private long time;

        public String getCheckOrderId() {
            return checkOrderId;
        }

        public void setCheckOrderId(String checkOrderId) {
            this.checkOrderId = checkOrderId;
        }

        public String getAssetsId() {
            return assetsId;
        }

        public void setAssetsId(String assetsId) {
            this.assetsId = assetsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDbrSign() {
            return dbrSign;
        }

        public void setDbrSign(String dbrSign) {
            this.dbrSign = dbrSign;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getAssetsPlace() {
            return assetsPlace;
        }

        public void setAssetsPlace(String assetsPlace) {
            this.assetsPlace = assetsPlace;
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

        public String getSaomiao() {
            return saomiao;
        }

        public void setSaomiao(String saomiao) {
            this.saomiao = saomiao;
        }

        public String getAssetsImg() {
            return assetsImg;
        }

        public void setAssetsImg(String assetsImg) {
            this.assetsImg = assetsImg;
        }

        public String getLanguageMemorandum() {
            return languageMemorandum;
        }

        public void setLanguageMemorandum(String languageMemorandum) {
            this.languageMemorandum = languageMemorandum;
        }

        public String getMv() {
            return mv;
        }

        public void setMv(String mv) {
            this.mv = mv;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
