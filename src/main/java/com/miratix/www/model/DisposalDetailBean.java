package com.miratix.www.model;

import java.util.List;

public class DisposalDetailBean {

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

        private String disposalNo;
        private String disposalDate;
        private String disposalType;
        private String disposalAMT;
        private String operator;
        private String disposalExplain;
        private String userId;
        private List<AssetsListBean> assetsList;

        public String getDisposalNo() {
            return disposalNo;
        }

        public void setDisposalNo(String disposalNo) {
            this.disposalNo = disposalNo;
        }

        public String getDisposalDate() {
            return disposalDate;
        }

        public void setDisposalDate(String disposalDate) {
            this.disposalDate = disposalDate;
        }

        public String getDisposalType() {
            return disposalType;
        }

        public void setDisposalType(String disposalType) {
            this.disposalType = disposalType;
        }

        public String getDisposalAMT() {
            return disposalAMT;
        }

        public void setDisposalAMT(String disposalAMT) {
            this.disposalAMT = disposalAMT;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getDisposalExplain() {
            return disposalExplain;
        }

        public void setDisposalExplain(String disposalExplain) {
            this.disposalExplain = disposalExplain;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<AssetsListBean> getAssetsList() {
            return assetsList;
        }

        public void setAssetsList(List<AssetsListBean> assetsList) {
            this.assetsList = assetsList;
        }

        public static class AssetsListBean {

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
            private int taxFreeAmount;
            private int taxAmount;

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
        }
    }
}
