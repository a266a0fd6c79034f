/*
 * Holds the data collected for one micro-merchant application as plain String fields: identity,
 * contact, business address, region codes, settlement bank card, product, rate and image values.
 * Every field is public and also has a plain getter and setter, so callers can either touch the
 * field directly or go through the accessors. Both routes read and write the same storage, and no
 * accessor checks, trims or converts anything. The class is Serializable with no explicit
 * serialVersionUID, so the JVM derives one from the class shape. Adding, removing or retyping a
 * field therefore stops older serialized instances from being read back.
 */
package com.elrazo.hkshanghutong.model.data.report;

import java.io.Serializable;

/**
 * 微商户进件信息类
 */
public class MicroMerchantsInfo implements Serializable{

    // 商户编号
    public String saleId;
    //法人手机号
    public String phone;
    //是否开启 d1结算形式
    public String isOpenD1;
    //经营地址
    public String addrDetail;
    //开户银行
    public String bankName;
    //使用产品
    public String products;
    //商户名称
    public String mercName;
    //身份证反面照片
    public String cardNegativePhoto;
    //验证借记卡预留手机号
    public String verifyDebitPhoneYL;
    //手持身份证照片
    public String cardHandHoldPhoto;
    //银行卡号
    public String accNum;
    //营业收款账户
    public String verifyDebitCardNum;
    //营业收款银行卡号ID
    public String bankcardID;
    //MCC类型
    public String mccType;
    //联系人电话
    public String phoneShow;
    //银行卡效期
    public String bankcardValidityPeroid;
    //自定义MCC
    public String customMccType;
    //签字标识
    public String policyFlag;

    /**
     * Has no inline description. Nothing in the class ties it to bankName or bankCodeBranch, so
     * each of the three must be set on its own.
     */
    public String bankNameBranch;

    /**
     * Independent of bankCode below. Setting one never fills or checks the other.
     */
    public String bankCodeBranch;
    //法人证件起始日期
    public String legalcardValidityPeroidBegin;
    //结算方式
    public String settleWay;
    //银行卡开户行省份
    public String bankCardProvCode;
    //法人证件号
    public String idCardNum;
    //结算户名
    public String settleName;
    //法人证件失效时间
    public String legalcardValidityPeroid;
    //身份证正面照片
    public String cardPositivePhoto;
    //银行卡开户行城市
    public String bankCardCityCode;
    //银行卡开户行区县
    public String bankCardAreaCode;
    //经营范围
    public String bizScope;
    /**
     * Has no inline description. Like the other fields, it is held as text with no allowed-value
     * check, so any String, including null, is accepted.
     */
    public String rateCode;
    /**
     * Stored separately from bankName and bankCodeBranch. No code here keeps the name and the code
     * consistent.
     */
    public String bankCode;
    //省
    public String provCode;

    /**
     * One of three MCC-related fields, with mccType and customMccType. None is derived from
     * another, so a caller that changes one must update the others itself.
     */
    public String mcc;
    //城市
    public String cityCode;

    /**
     * Separate from bankCardAreaCode. That field has no getter or setter at all and can only be
     * reached through the public field, whereas areaCode has both.
     */
    public String areaCode;
    //是否对公
    public String depositFlag;

    //终端号
    public String terminalNo;
    //营业执照编号
    public String IdentityNumber;
    /**
     * Has no inline description. It is held as free text, so its accepted values are not checked
     * here.
     */
    public String profitType;

    /**
     * The field name begins with a capital letter, but JavaBeans rules derive the property name
     * "identityNumber" from this getter. A field-based mapping and an accessor-based mapping would
     * therefore use different keys for the same value.
     */
    public String getIdentityNumber() {
        return IdentityNumber;
    }

    /**
     * The assignment needs no "this." because the parameter name differs from the field only in
     * case, and Java treats the two as distinct names.
     */
    public void setIdentityNumber(String identityNumber) {
        IdentityNumber = identityNumber;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getBizScope() {
        return bizScope;
    }

    public void setBizScope(String bizScope) {
        this.bizScope = bizScope;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCustomMccType() {
        return customMccType;
    }

    public void setCustomMccType(String customMccType) {
        this.customMccType = customMccType;
    }

    public String getMercName() {
        return mercName;
    }

    public void setMercName(String mercName) {
        this.mercName = mercName;
    }

    public String getBankCardProvCode() {
        return bankCardProvCode;
    }

    public void setBankCardProvCode(String bankCardProvCode) {
        this.bankCardProvCode = bankCardProvCode;
    }

    public String getBankCardCityCode() {
        return bankCardCityCode;
    }

    public void setBankCardCityCode(String bankCardCityCode) {
        this.bankCardCityCode = bankCardCityCode;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getLegalcardValidityPeroidBegin() {
        return legalcardValidityPeroidBegin;
    }

    public void setLegalcardValidityPeroidBegin(String legalcardValidityPeroidBegin) {
        this.legalcardValidityPeroidBegin = legalcardValidityPeroidBegin;
    }

    public String getMccType() {
        return mccType;
    }

    public void setMccType(String mccType) {
        this.mccType = mccType;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    /**
     * The D1 switch is stored as a String, not a boolean, so callers compare text values. Null
     * here means the value was never set.
     */
    public String getIsOpenD1() {
        return isOpenD1;
    }

    public void setIsOpenD1(String isOpenD1) {
        this.isOpenD1 = isOpenD1;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getCardNegativePhoto() {
        return cardNegativePhoto;
    }

    public void setCardNegativePhoto(String cardNegativePhoto) {
        this.cardNegativePhoto = cardNegativePhoto;
    }

    public String getVerifyDebitPhoneYL() {
        return verifyDebitPhoneYL;
    }

    public void setVerifyDebitPhoneYL(String verifyDebitPhoneYL) {
        this.verifyDebitPhoneYL = verifyDebitPhoneYL;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardPositivePhoto() {
        return cardPositivePhoto;
    }

    public void setCardPositivePhoto(String cardPositivePhoto) {
        this.cardPositivePhoto = cardPositivePhoto;
    }

    public String getAccNum() {
        return accNum;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }

    public String getVerifyDebitCardNum() {
        return verifyDebitCardNum;
    }

    public void setVerifyDebitCardNum(String verifyDebitCardNum) {
        this.verifyDebitCardNum = verifyDebitCardNum;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getBankcardID() {
        return bankcardID;
    }

    public void setBankcardID(String bankcardID) {
        this.bankcardID = bankcardID;
    }

    public String getPhoneShow() {
        return phoneShow;
    }

    public void setPhoneShow(String phoneShow) {
        this.phoneShow = phoneShow;
    }

    public String getCardHandHoldPhoto() {
        return cardHandHoldPhoto;
    }

    public void setCardHandHoldPhoto(String cardHandHoldPhoto) {
        this.cardHandHoldPhoto = cardHandHoldPhoto;
    }

    /**
     * Validity periods are kept as raw text with no date parsing. A malformed or reversed date
     * range is stored unchanged.
     */
    public String getBankcardValidityPeroid() {
        return bankcardValidityPeroid;
    }

    public void setBankcardValidityPeroid(String bankcardValidityPeroid) {
        this.bankcardValidityPeroid = bankcardValidityPeroid;
    }

    public String getLegalcardValidityPeroid() {
        return legalcardValidityPeroid;
    }

    public void setLegalcardValidityPeroid(String legalcardValidityPeroid) {
        this.legalcardValidityPeroid = legalcardValidityPeroid;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankNameBranch() {
        return bankNameBranch;
    }

    public void setBankNameBranch(String bankNameBranch) {
        this.bankNameBranch = bankNameBranch;
    }

    public String getSettleName() {
        return settleName;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public String getProfitType() {
        return profitType;
    }

    public void setProfitType(String profitType) {
        this.profitType = profitType;
    }

    /**
     * The flag is plain text. The getter returns exactly what was last set, or null if it was
     * never assigned.
     */
    public String getPolicyFlag() {
        return policyFlag;
    }

    public void setPolicyFlag(String policyFlag) {
        this.policyFlag = policyFlag;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getSettleWay() {
        return settleWay;
    }

    public void setSettleWay(String settleWay) {
        this.settleWay = settleWay;
    }

    public String getRateCode() {
        return rateCode;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public String getBankCodeBranch() {
        return bankCodeBranch;
    }

    public void setBankCodeBranch(String bankCodeBranch) {
        this.bankCodeBranch = bankCodeBranch;
    }

    /**
     * This is the last accessor pair. The flag is text like the others, and nothing here derives
     * it from settleWay or settleName.
     */
    public String getDepositFlag() {
        return depositFlag;
    }

    public void setDepositFlag(String depositFlag) {
        this.depositFlag = depositFlag;
    }


}
