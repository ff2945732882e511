/*
 * Holds one asset of a stock-taking order as a flat record. Twenty of its fields share names with
 * AssetDetailBean.DataBean, and the other eight add an id, the count state and two groups of
 * person, time and signature. All twenty-eight fields are Strings stored as received, with no
 * defaults, parsing or checks, so the reader must interpret states, times and signature URLs. No
 * model shown here extends this class or is extended by it, so a field added to the reply has to
 * be added here by hand.
 */
package com.miratix.www.model;

/**
 * An asset of a stock-taking order as the record screen reads it (the JSON of
 * InventoryInfoBean.DataBean.AssetsListBean). assetsState "已盘" = counted; sign is the approver's
 * signature URL, pandianSign the counter's.
 */
public class CheckRecordAssetsBean {

    /**
     * AssetDetailBean.DataBean has no field by this name, so this id is one of the eight fields
     * that do not appear in the detail model.
     */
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
    /**
     * Compare it with equals, not ==, because the String read from the reply is a different object
     * from the literal "已盘".
     */
    private String assetsState;
    /**
     * pandianSign, pandianPepople and pandianTime form one group, and sign, checkPeople and
     * checkTime form another; nothing here requires a group to be complete, so any of these may be
     * null.
     */
    private String pandianSign;
    private String pandianPepople;
    /**
     * Like checkTime, this is kept as text with no format applied here, so ordering by time
     * requires the reader to parse it.
     */
    private String pandianTime;
    private String sign;
    /**
     * The setters do not link checkPeople and checkTime to sign, so whoever fills them must keep
     * the three consistent.
     */
    private String checkPeople;
    private String checkTime;
    /**
     * Uses the same name as userId in AssetDetailBean.DataBean and AllocationDetailBean.DataBean,
     * and is stored as a String like those.
     */
    private String userId;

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
}
