/*
 * Stores the basic-information part of a standard merchant application as a LitePal table model.
 * It covers the merchant name, business licence, address, legal person, ID and bank-card validity
 * dates, contact person and several image fields. Each field is a private String with a plain
 * getter and setter, and no method validates, trims or links values across fields. Persisting goes
 * through the save and update methods inherited from LitePalSupport, which write the current field
 * values to the mapped columns. Dates and images are held only as text here, so parsing and
 * checking are left to the code that fills or reads the object.
 */
package com.elrazo.hkshanghutong.model.data.report.business;

import org.litepal.crud.LitePalSupport;

/**
 * 标准商户进件 商户基本信息
 */
public class BusinessMerchantBasic extends LitePalSupport {

    //商户名称
    private String mercName;

    //营业执照编号
    private String busLicenseNo;
    //营业执照生效日期
    private String busLicenseValidityPeroidBegin;
    //营业执照失效日期
    private String busLicenseValidityPeroid;
    //经营地址详情
    private String addrDetail;

    //法人姓名
    private String legalPerson;
    //法人手机号
    private String legalPhone;
    //法人身份证号(联系人身份证号同)
    private String idCardNum;

    //法人身份证件有效期起始时间(联系人同)
    private String idCardValidityPeroidBegin;
    //法人身份证件有效期(联系人同)
    private String idCardValidityPeroid;

    //银行卡的开户证件有效期起始时间
    private String bankcardIdCardValidityPeroidBegin;
    //银行卡的开户证件失效时间
    private String bankcardIdCardValidityPeroid;

    //联系人
    private String linkPerson;
    //联系人手机号
    private String linkPhone;

    /**
     * 影像件
     */
    //法人身份证人像面照片
    private String imgCardPositive;
    //法人身份证国徽面照片
    private String imgCardBack;
    //营业执照照片
    private String imgBuslicense;
    //法人手持营业执照照片
    private String imgHandBusiness;
    //营业场所照片
    private String imgBusinessPlace;
    //收银台全貌门脸照片
    private String imgDoorPhoto;
    //托收协议合作方授权书暨委托收款通知单(负责人手持)
    private String imgHandGroup;


    public String getMercName() {
        return mercName;
    }

    public void setMercName(String mercName) {
        this.mercName = mercName;
    }

    public String getBusLicenseNo() {
        return busLicenseNo;
    }

    public void setBusLicenseNo(String busLicenseNo) {
        this.busLicenseNo = busLicenseNo;
    }

    /**
     * The licence start date is text. Nothing compares it with busLicenseValidityPeroid, so a
     * start date after the end date is accepted.
     */
    public String getBusLicenseValidityPeroidBegin() {
        return busLicenseValidityPeroidBegin;
    }

    public void setBusLicenseValidityPeroidBegin(String busLicenseValidityPeroidBegin) {
        this.busLicenseValidityPeroidBegin = busLicenseValidityPeroidBegin;
    }

    /**
     * The end date is stored exactly as given. Any expiry marker a caller uses stays as literal
     * text here.
     */
    public String getBusLicenseValidityPeroid() {
        return busLicenseValidityPeroid;
    }

    public void setBusLicenseValidityPeroid(String busLicenseValidityPeroid) {
        this.busLicenseValidityPeroid = busLicenseValidityPeroid;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    /**
     * legalPhone and linkPhone are separate columns. Setting one never copies into the other, even
     * when the same person fills both roles.
     */
    public String getLegalPhone() {
        return legalPhone;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getIdCardValidityPeroidBegin() {
        return idCardValidityPeroidBegin;
    }

    public void setIdCardValidityPeroidBegin(String idCardValidityPeroidBegin) {
        this.idCardValidityPeroidBegin = idCardValidityPeroidBegin;
    }

    public String getIdCardValidityPeroid() {
        return idCardValidityPeroid;
    }

    public void setIdCardValidityPeroid(String idCardValidityPeroid) {
        this.idCardValidityPeroid = idCardValidityPeroid;
    }

    /**
     * The bank-card ID validity pair is independent of the idCardValidityPeroid pair above. A
     * caller that wants them equal must set both.
     */
    public String getBankcardIdCardValidityPeroidBegin() {
        return bankcardIdCardValidityPeroidBegin;
    }

    public void setBankcardIdCardValidityPeroidBegin(String bankcardIdCardValidityPeroidBegin) {
        this.bankcardIdCardValidityPeroidBegin = bankcardIdCardValidityPeroidBegin;
    }

    public String getBankcardIdCardValidityPeroid() {
        return bankcardIdCardValidityPeroid;
    }

    public void setBankcardIdCardValidityPeroid(String bankcardIdCardValidityPeroid) {
        this.bankcardIdCardValidityPeroid = bankcardIdCardValidityPeroid;
    }

    public String getLinkPerson() {
        return linkPerson;
    }

    public void setLinkPerson(String linkPerson) {
        this.linkPerson = linkPerson;
    }

    /**
     * The contact phone is stored unchecked, so any String, including an empty one, is kept as is.
     */
    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    /**
     * Each image field stores a String, not the image itself. The getter returns only what was
     * last set.
     */
    public String getImgCardPositive() {
        return imgCardPositive;
    }

    public void setImgCardPositive(String imgCardPositive) {
        this.imgCardPositive = imgCardPositive;
    }

    public String getImgCardBack() {
        return imgCardBack;
    }

    public void setImgCardBack(String imgCardBack) {
        this.imgCardBack = imgCardBack;
    }

    public String getImgBuslicense() {
        return imgBuslicense;
    }

    public void setImgBuslicense(String imgBuslicense) {
        this.imgBuslicense = imgBuslicense;
    }

    public String getImgHandBusiness() {
        return imgHandBusiness;
    }

    public void setImgHandBusiness(String imgHandBusiness) {
        this.imgHandBusiness = imgHandBusiness;
    }

    public String getImgBusinessPlace() {
        return imgBusinessPlace;
    }

    public void setImgBusinessPlace(String imgBusinessPlace) {
        this.imgBusinessPlace = imgBusinessPlace;
    }

    public String getImgDoorPhoto() {
        return imgDoorPhoto;
    }

    public void setImgDoorPhoto(String imgDoorPhoto) {
        this.imgDoorPhoto = imgDoorPhoto;
    }

    /**
     * This is the last accessor pair. Like the rest, it returns null for a row that never set the
     * field.
     */
    public String getImgHandGroup() {
        return imgHandGroup;
    }

    public void setImgHandGroup(String imgHandGroup) {
        this.imgHandGroup = imgHandGroup;
    }
}
