/*
 * Maps the reply for one asset's detail: a message and code around one DataBean of thirty-one
 * fields. They cover identification, placement, the current user, purchase data, disposal state,
 * the responsible administrator and extra fields. Two of them are int amounts and all the others
 * are Strings kept as received, so the reader must parse dates and numbers and split the
 * comma-joined values. AssetListBean.DataBean holds a subset of these names plus id and two
 * totals, but the two classes are not related by inheritance.
 */
package com.miratix.www.model;

/**
 * Only the envelope sits at this level; getData returns null until setData is called.
 */
public class AssetDetailBean {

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
     * imgUrl holds comma-joined image URLs; ext1 holds comma-joined "name:value" custom fields.
     */
    public static class DataBean {

        /**
         * Splitting "u1,u2" at the comma gives two URLs; no splitting happens in this class, so it
         * is done wherever the field is read.
         */
        private String imgUrl;
        private String assetsName;
        /**
         * Also found by this name on AssetListBean.DataBean, which, unlike this class, also has an
         * id.
         */
        private String assetsNum;
        private String assetsPlace;
        private String assetsType;
        private String useCompany;
        private String createUser;
        private String createUserId;
        private String useDepartment;
        private String location;
        /**
         * useState and disposalState are free text; this class does not limit them to a fixed set
         * of values.
         */
        private String useState;
        /**
         * useName, useDepartment and useCompany use the same names as in AssetListBean.DataBean,
         * so both models expose them through the same getters.
         */
        private String useName;
        private String useNum;
        /**
         * useDate and postingDate are plain Strings; nothing here checks or parses their format,
         * so comparing them as dates requires the reader to parse them first.
         */
        private String useDate;
        private String obtainMode;
        private String postingDate;
        private String deviceNumber;
        private String brand;
        private String model;
        private String specifications;
        /**
         * Held as an int, so amounts are whole numbers no larger than 2,147,483,647, and adding
         * this to taxAmount in int arithmetic can overflow near that limit.
         */
        private int taxFreeAmount;
        private int taxAmount;
        private String supplier;
        private String orderNo;
        private String disposalState;
        /**
         * A String, not a number, so any arithmetic on the lifespan requires parsing it first.
         */
        private String plannedLifespan;
        private String adminCode;
        private String userId;
        /**
         * "a:1,b:2" splits at the commas into two entries, and each entry splits at its colon into
         * a name and a value.
         */
        private String ext1;
        private String ext5;
        private String remarks;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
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

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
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

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getDisposalState() {
            return disposalState;
        }

        public void setDisposalState(String disposalState) {
            this.disposalState = disposalState;
        }

        public String getPlannedLifespan() {
            return plannedLifespan;
        }

        public void setPlannedLifespan(String plannedLifespan) {
            this.plannedLifespan = plannedLifespan;
        }

        public String getAdminCode() {
            return adminCode;
        }

        public void setAdminCode(String adminCode) {
            this.adminCode = adminCode;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getExt1() {
            return ext1;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public String getExt5() {
            return ext5;
        }

        public void setExt5(String ext5) {
            this.ext5 = ext5;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
