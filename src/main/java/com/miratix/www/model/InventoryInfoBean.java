package com.miratix.www.model;

import java.util.List;

public class InventoryInfoBean {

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

    /**
     * checkMode is 1 (approve one by one) or 2 (batch); isSign "2" means each record needs a signature.
     */
    public static class DataBean {

        private String userId;
        private String checkOrderNo;
        private String checkOrderName;
        private String createTime;
        private String checkEndDate;
        private String checkMode;
        private int cTaxFerrAmount;
        private int cTaxAmount;
        private String createUser;
        private String remarks;
        private String checkState;
        private String pandianState;
        private String batchCheckDate;
        private String isSign;
        private List<AssetsListBean> assetsList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCheckOrderNo() {
            return checkOrderNo;
        }

        public void setCheckOrderNo(String checkOrderNo) {
            this.checkOrderNo = checkOrderNo;
        }

        public String getCheckOrderName() {
            return checkOrderName;
        }

        public void setCheckOrderName(String checkOrderName) {
            this.checkOrderName = checkOrderName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCheckEndDate() {
            return checkEndDate;
        }

        public void setCheckEndDate(String checkEndDate) {
            this.checkEndDate = checkEndDate;
        }

        public String getCheckMode() {
            return checkMode;
        }

        public void setCheckMode(String checkMode) {
            this.checkMode = checkMode;
        }

        public int getcTaxFerrAmount() {
            return cTaxFerrAmount;
        }

        public void setcTaxFerrAmount(int cTaxFerrAmount) {
            this.cTaxFerrAmount = cTaxFerrAmount;
        }

        public int getcTaxAmount() {
            return cTaxAmount;
        }

        public void setcTaxAmount(int cTaxAmount) {
            this.cTaxAmount = cTaxAmount;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCheckState() {
            return checkState;
        }

        public void setCheckState(String checkState) {
            this.checkState = checkState;
        }

        public String getPandianState() {
            return pandianState;
        }

        public void setPandianState(String pandianState) {
            this.pandianState = pandianState;
        }

        public String getBatchCheckDate() {
            return batchCheckDate;
        }

        public void setBatchCheckDate(String batchCheckDate) {
            this.batchCheckDate = batchCheckDate;
        }

        public String getIsSign() {
            return isSign;
        }

        public void setIsSign(String isSign) {
            this.isSign = isSign;
        }

        public List<AssetsListBean> getAssetsList() {
            return assetsList;
        }

        public void setAssetsList(List<AssetsListBean> assetsList) {
            this.assetsList = assetsList;
        }

        /**
         * An asset of the order. Its JSON is read again as CheckRecordAssetsBean, so it carries all of
         * that bean's fields.
         */
        public static class AssetsListBean {

            private String id;
            private String assetsName;
            private String assetsNum;
            private String assetsPlace;
            private String assetsType;
            private String useCompany;
            private String useDepartment;
            private String location;
            private String useState;
            private String useName;
            private String useNum;
            private String useDate;
            private String obtainMode;
            private String postingDate;
            private String deviceNumber;
            private String brand;
            private String model;
            private String specifications;
            private String adminCode;
            private String imgUrl;
            private String assetsState;
            private String pandianSign;
            private String pandianPepople;
            private String pandianTime;
            private String sign;
            private String checkPeople;
            private String checkTime;
            private String userId;
            private String checkState;
            private int taxFreeAmount;
            private int taxAmount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getAdminCode() {
                return adminCode;
            }

            public void setAdminCode(String adminCode) {
                this.adminCode = adminCode;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getAssetsState() {
                return assetsState;
            }

            public void setAssetsState(String assetsState) {
                this.assetsState = assetsState;
            }

            public String getPandianSign() {
                return pandianSign;
            }

            public void setPandianSign(String pandianSign) {
                this.pandianSign = pandianSign;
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

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getCheckPeople() {
                return checkPeople;
            }

            public void setCheckPeople(String checkPeople) {
                this.checkPeople = checkPeople;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getCheckState() {
                return checkState;
            }

            public void setCheckState(String checkState) {
                this.checkState = checkState;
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
        }
    }
}
