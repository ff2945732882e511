package com.miratix.www.model;

import java.util.List;

public class RepairDetailBean {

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

        private String repairNo;
        private String createtime;
        private String damageExplain;
        private String applicant;
        private String applicantDept;
        private String repairAMT;
        private String completionDate;
        private String remarks;
        private String repairPerson;
        private String repairPersonId;
        private String qianMing;
        private String repairState;
        private String userId;
        private List<AssetsListBean> assetsList;

        public String getRepairNo() {
            return repairNo;
        }

        public void setRepairNo(String repairNo) {
            this.repairNo = repairNo;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDamageExplain() {
            return damageExplain;
        }

        public void setDamageExplain(String damageExplain) {
            this.damageExplain = damageExplain;
        }

        public String getApplicant() {
            return applicant;
        }

        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        public String getApplicantDept() {
            return applicantDept;
        }

        public void setApplicantDept(String applicantDept) {
            this.applicantDept = applicantDept;
        }

        public String getRepairAMT() {
            return repairAMT;
        }

        public void setRepairAMT(String repairAMT) {
            this.repairAMT = repairAMT;
        }

        public String getCompletionDate() {
            return completionDate;
        }

        public void setCompletionDate(String completionDate) {
            this.completionDate = completionDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRepairPerson() {
            return repairPerson;
        }

        public void setRepairPerson(String repairPerson) {
            this.repairPerson = repairPerson;
        }

        public String getRepairPersonId() {
            return repairPersonId;
        }

        public void setRepairPersonId(String repairPersonId) {
            this.repairPersonId = repairPersonId;
        }

        public String getQianMing() {
            return qianMing;
        }

        public void setQianMing(String qianMing) {
            this.qianMing = qianMing;
        }

        public String getRepairState() {
            return repairState;
        }

        public void setRepairState(String repairState) {
            this.repairState = repairState;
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
