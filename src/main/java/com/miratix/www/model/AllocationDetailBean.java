package com.miratix.www.model;

import java.util.List;

public class AllocationDetailBean {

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
     * isSign is "未签" or "已签"; userId, type and toUseName describe the receiving administrator,
     * toUserNameSign is the URL of that administrator's signature.
     */
    public static class DataBean {

        private String allocationNo;
        private String createtime;
        private String toCompany;
        private String toDepartment;
        private String tolocation;
        private String dllocation;
        private String toUseName;
        private String isSign;
        private String type;
        private String userId;
        private String toUserNameSign;
        private String remarks;
        private List<AssetsListBean> assetsList;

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

        public String getTolocation() {
            return tolocation;
        }

        public void setTolocation(String tolocation) {
            this.tolocation = tolocation;
        }

        public String getDllocation() {
            return dllocation;
        }

        public void setDllocation(String dllocation) {
            this.dllocation = dllocation;
        }

        public String getToUseName() {
            return toUseName;
        }

        public void setToUseName(String toUseName) {
            this.toUseName = toUseName;
        }

        public String getIsSign() {
            return isSign;
        }

        public void setIsSign(String isSign) {
            this.isSign = isSign;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToUserNameSign() {
            return toUserNameSign;
        }

        public void setToUserNameSign(String toUserNameSign) {
            this.toUserNameSign = toUserNameSign;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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
