/*
 * Holds a micro merchant's basic registration data as a LitePal-persisted record: name, phone,
 * identity numbers, validity periods, business scope and category, business address and a sales
 * ID. Every field is a string with a plain getter and setter. The inherited LitePalSupport methods
 * save and load the record with one column per field. No setter validates or converts its input,
 * so formats such as dates and region codes are whatever the caller stores.
 */
package com.elrazo.hkshanghutong.model.data.report.micro;

import org.litepal.crud.LitePalSupport;

public class MicroMerchantBasic extends LitePalSupport {
    private String mercName;//商户名称
    private String phone;//电话号码
    private String idCardNum;//身份证号码
    /**
     * This is kept separate from idCardNum, so the card owner's ID can differ from the merchant's,
     * and nothing here compares the two.
     */
    private String bankcardID;//银行归属的身份证号码
    /**
     * The begin and end of the ID validity are two strings with no fixed format here, so the
     * caller must parse them before comparing.
     */
    private String legalcardValidityPeroidBegin;//身份证有效时间
    private String legalcardValidityPeroid;//身份证有效时间
    private String bankcardValidityPeroid;//银行卡有效时间
    private String bizScope;//经营范围
    /**
     * Three category fields sit side by side: mccType, the mcc code and a free-form customMccType.
     * The class keeps no rule linking them.
     */
    private String mccType;//业务类型
    private String mcc;
    private String customMccType;//自定义经营类型
    /**
     * The address region is held twice. These GB-named codes and the provCode, cityCode and
     * areaCode fields below are set separately and are not kept in step.
     */
    private String provGbCode;//商户经营地址所在省
    private String cityGbCode;//商户经营地址所在市
    private String countryGbCode;//商户经营地址所在区
    private String addrDetail;//商户详细地址
    private String saleId;//销售ID


    /**
     * This is the second set of region codes. Updating provGbCode does not change provCode, so
     * callers must set whichever set the consumer reads.
     */
    private String provCode;
    private String cityCode;
    private String areaCode;


    public String getMercName() {
        return mercName;
    }

    public void setMercName(String mercName) {
        this.mercName = mercName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getBankcardID() {
        return bankcardID;
    }

    public void setBankcardID(String bankcardID) {
        this.bankcardID = bankcardID;
    }

    public String getLegalcardValidityPeroidBegin() {
        return legalcardValidityPeroidBegin;
    }

    public void setLegalcardValidityPeroidBegin(String legalcardValidityPeroidBegin) {
        this.legalcardValidityPeroidBegin = legalcardValidityPeroidBegin;
    }

    public String getLegalcardValidityPeroid() {
        return legalcardValidityPeroid;
    }

    public void setLegalcardValidityPeroid(String legalcardValidityPeroid) {
        this.legalcardValidityPeroid = legalcardValidityPeroid;
    }

    public String getBankcardValidityPeroid() {
        return bankcardValidityPeroid;
    }

    public void setBankcardValidityPeroid(String bankcardValidityPeroid) {
        this.bankcardValidityPeroid = bankcardValidityPeroid;
    }

    public String getBizScope() {
        return bizScope;
    }

    public void setBizScope(String bizScope) {
        this.bizScope = bizScope;
    }

    public String getMccType() {
        return mccType;
    }

    public void setMccType(String mccType) {
        this.mccType = mccType;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getCustomMccType() {
        return customMccType;
    }

    public void setCustomMccType(String customMccType) {
        this.customMccType = customMccType;
    }

    public String getProvGbCode() {
        return provGbCode;
    }

    public void setProvGbCode(String provGbCode) {
        this.provGbCode = provGbCode;
    }

    public String getCityGbCode() {
        return cityGbCode;
    }

    public void setCityGbCode(String cityGbCode) {
        this.cityGbCode = cityGbCode;
    }

    public String getCountryGbCode() {
        return countryGbCode;
    }

    public void setCountryGbCode(String countryGbCode) {
        this.countryGbCode = countryGbCode;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
