/*
 * Carries one merchant's registration details as plain text: business licence, legal person and ID
 * card, contact phones, location codes, settlement bank account, card-holder identity, rate and
 * product options, and image references. Each value sits in a public String field that also has a
 * getter and setter, so filling it either way gives the same result. No method checks, trims or
 * converts a value, so nulls and empty strings pass straight through. It implements Serializable
 * so the whole record can be written and restored as one object of Strings.
 */
package com.elrazo.hkshanghutong.model.data.report;

import java.io.Serializable;

/**
 * Every field is a String, so serializing this class pulls in no other types. Dates, flags and
 * codes are all stored as text in whatever format the code filling them uses.
 */
public class BusinessMerchantInfo implements Serializable {
    /**
     * 银行地区代码
     */
    public String bankAreaCode;
    /**
     * 法人电话
     */
    public String legalPhone;
    /**
     * 营业执照编号
     */
    public String busLicenseNo;
    /**
     * 营业执照有效期开始日期
     */
    public String busLicenseValidityPeroidBegin;
    /**
     * userName sits apart from legalPerson, linkPerson, accName and realName. The class never
     * copies one name into another, so each must be set on its own.
     */
    public String userName;
    /**
     * 营业执照有效期截止日期
     */
    public String busLicenseValidityPeroid;
    /**
     * 地址
     */
    public String addrDetail;
    /**
     * source, products and the option fields below are opaque Strings here, and this class keeps
     * no list of allowed values.
     */
    public String source;
    public String products;
    /**
     * imgCardPositive and imgCardBack hold the two sides of the ID card, each as a single String
     * rather than as bytes or a bitmap.
     */
    public String imgCardPositive;
    /**
     * settleWay and isLegalSettle are separate fields, and nothing in this class keeps them
     * consistent with each other.
     */
    public String settleWay;
    public String imgCardBack;
    /**
     * 经营范围
     */
    public String bizScope;
    /**
     * Kept as a String, so leading zeros and letters survive; no length or checksum test is done
     * here.
     */
    public String idCardNum;
    /**
     * customMccType and mcc are separate fields, and setting one never changes the other.
     */
    public String customMccType;
    /**
     * 商户所在省份代码
     */
    public String provCode;
    /**
     * mercType and the is-prefixed flags such as isDoubleFree are Strings, not booleans, so an
     * unset flag is null rather than false.
     */
    public String mercType;
    public String isDoubleFree;
    /**
     * 法人
     */
    public String legalPerson;
    /**
     * 联系人姓名
     */
    public String linkPerson;
    /**
     * saleId is text like the other identifiers. It is never parsed here, so a long value cannot
     * overflow inside this class.
     */
    public String saleId;
    /**
     * 商户联系电话
     */
    public String tels;
    /**
     * 营业执照照
     */
    public String imgBuslicense;
    /**
     * Like the other flags, policyFlag is a String that callers compare, and it is null when never
     * set.
     */
    public String policyFlag;
    /**
     * 联系人电话
     */
    public String linkPhone;
    /**
     * 分润方式
     */
    public String profitType;
    public String isSupportAuthorize;
    /**
     * linkNo, linkPhone and linkPerson are independent fields, and the class keeps no link between
     * them.
     */
    public String linkNo;
    /**
     * 法人是否结算
     */
    public String isLegalSettle;
    /**
     * 终端序列号（SN编号）
     */
    public String terminalSeqNum;
    /**
     * Held as text, so a code with leading zeros keeps them.
     */
    public String mcc;
    /**
     * bankCode and bankCodeBranch, like bankName and bankNameBranch, give a bank level and a
     * branch level. Each has its own setter, and none is derived from another.
     */
    public String bankCode;
    /**
     * isStandardMerc and isDiscountMerc are independent Strings, and setting one leaves the other
     * as it was.
     */
    public String isStandardMerc;
    /**
     * 银行开户名
     */
    public String accName;
    /**
     * rateCode and profitType are stored side by side, with no lookup or check between them.
     */
    public String rateCode;
    /**
     * Another image reference held as one String. Like imgDoorPhoto and imgBusinessPlace, it is
     * not loaded or checked here.
     */
    public String imgHandGroup;
    /**
     * docType describes the legal person's document, and bankcardDocType below is its separate
     * counterpart for the card holder.
     */
    public String docType;
    /**
     * 商户名称
     */
    public String mercName;
    //开户许可证
    public String imgOpenAccPermission;
    /**
     * The bankcard-prefixed fields mirror idCardNum, docType and the ID validity fields for the
     * card holder, and are set independently of them.
     */
    public String bankcardIdCardValidityPeroid;
    /**
     * areaCode joins provCode and cityCode to place the merchant. The bank account uses the
     * separate bankProvCode, bankCityCode and bankAreaCode, so the two locations can differ.
     */
    public String areaCode;
    public String bankcardDocType;
    /**
     * 银行卡号
     */
    public String accNum;
    /**
     * Filled independently of bankCode, so a branch code can be present while the bank code is
     * null.
     */
    public String bankCodeBranch;
    /**
     * 法人身份证失效日期
     */
    public String idCardValidityPeroid;
    /**
     * 是否优惠类商户
     */
    public String isDiscountMerc;
    /**
     * 银行城市代码
     */
    public String bankCityCode;
    /**
     * 账户类型
     */
    public String accType;
    /**
     * imgBankcard holds the bank card image reference as text, alongside the accNum digits stored
     * separately.
     */
    public String imgBankcard;
    /**
     * The card holder's ID number, kept apart from idCardNum so an account held by someone other
     * than the legal person can be described.
     */
    public String bankcardIdCardNum;
    public String imgBusinessPlace;
    public String cityCode;
    public String imgDoorPhoto;
    /**
     * Pairs with idCardValidityPeroid. Both are free text, and nothing here checks that the begin
     * value comes before the end value.
     */
    public String idCardValidityPeroidBegin;
    /**
     * bankcardPhone is separate from legalPhone, linkPhone and tels, and no phone field is copied
     * into another.
     */
    public String bankcardPhone;
    public String bankProvCode;
    /**
     * Pairs with bankcardIdCardValidityPeroid under the same free-text rule as the other begin and
     * end pairs.
     */
    public String bankcardIdCardValidityPeroidBegin;
    /**
     * 发卡银行名称
     */
    public String bankName;
    /**
     * imgHandBusiness and imgNonCorporateAuthorization are more image references stored as
     * Strings, with no link to the account type.
     */
    public String imgHandBusiness;
    public String imgNonCorporateAuthorization;
    public String bankNameBranch;
    public String depositFlag;
    /**
     * realName is independent of accName and legalPerson, even when they name the same person.
     */
    public String realName;

    /**
     * Leaves every field null. A record is built by setters or direct assignment in any order,
     * since no field depends on another.
     */
    public BusinessMerchantInfo() {
    }

    /**
     * Each accessor pair below only reads or writes its own field. A getter returns exactly what
     * was last stored, null included, and a setter overwrites it without validation.
     */
    public String getPolicyFlag() {
        return this.policyFlag;
    }

    public void setPolicyFlag(String policyFlag) {
        this.policyFlag = policyFlag;
    }

    public String getDepositFlag() {
        return this.depositFlag;
    }

    public void setDepositFlag(String depositFlag) {
        this.depositFlag = depositFlag;
    }

    public String getBankCodeBranch() {
        return this.bankCodeBranch;
    }

    public void setBankCodeBranch(String bankCodeBranch) {
        this.bankCodeBranch = bankCodeBranch;
    }

    public String getImgNonCorporateAuthorization() {
        return this.imgNonCorporateAuthorization;
    }

    public void setImgNonCorporateAuthorization(String imgNonCorporateAuthorization) {
        this.imgNonCorporateAuthorization = imgNonCorporateAuthorization;
    }

    public String getBusLicenseNo() {
        return this.busLicenseNo;
    }

    public void setBusLicenseNo(String busLicenseNo) {
        this.busLicenseNo = busLicenseNo;
    }

    public String getBusLicenseValidityPeroid() {
        return this.busLicenseValidityPeroid;
    }

    /**
     * The end of the licence validity period, stored as given. Together with
     * busLicenseValidityPeroidBegin it forms a pair whose order is not enforced.
     */
    public void setBusLicenseValidityPeroid(String busLicenseValidityPeroid) {
        this.busLicenseValidityPeroid = busLicenseValidityPeroid;
    }

    public String getAccName() {
        return this.accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getProducts() {
        return this.products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getBankcardIdCardValidityPeroidBegin() {
        return this.bankcardIdCardValidityPeroidBegin;
    }

    /**
     * Stores the card holder's begin date as text, with no parsing that could fail on an
     * unexpected format.
     */
    public void setBankcardIdCardValidityPeroidBegin(String bankcardIdCardValidityPeroidBegin) {
        this.bankcardIdCardValidityPeroidBegin = bankcardIdCardValidityPeroidBegin;
    }

    public String getProvCode() {
        return this.provCode;
    }

    /**
     * Sets only the merchant province. bankProvCode is not touched, so bank location codes must be
     * set separately.
     */
    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBankCityCode() {
        return this.bankCityCode;
    }

    public void setBankCityCode(String bankCityCode) {
        this.bankCityCode = bankCityCode;
    }

    public String getImgHandGroup() {
        return this.imgHandGroup;
    }

    public void setImgHandGroup(String imgHandGroup) {
        this.imgHandGroup = imgHandGroup;
    }

    public String getImgOpenAccPermission() {
        return this.imgOpenAccPermission;
    }

    public void setImgOpenAccPermission(String imgOpenAccPermission) {
        this.imgOpenAccPermission = imgOpenAccPermission;
    }

    public String getAccNum() {
        return this.accNum;
    }

    /**
     * The account number is kept as a String, so long numbers never overflow and leading zeros are
     * kept.
     */
    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCustomMccType() {
        return this.customMccType;
    }

    public void setCustomMccType(String customMccType) {
        this.customMccType = customMccType;
    }

    public String getLegalPerson() {
        return this.legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getDocType() {
        return this.docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getImgCardPositive() {
        return this.imgCardPositive;
    }

    public void setImgCardPositive(String imgCardPositive) {
        this.imgCardPositive = imgCardPositive;
    }

    public String getIsDiscountMerc() {
        return this.isDiscountMerc;
    }

    public void setIsDiscountMerc(String isDiscountMerc) {
        this.isDiscountMerc = isDiscountMerc;
    }

    public String getBankcardIdCardValidityPeroid() {
        return this.bankcardIdCardValidityPeroid;
    }

    public void setBankcardIdCardValidityPeroid(String bankcardIdCardValidityPeroid) {
        this.bankcardIdCardValidityPeroid = bankcardIdCardValidityPeroid;
    }

    public String getIsSupportAuthorize() {
        return this.isSupportAuthorize;
    }

    public void setIsSupportAuthorize(String isSupportAuthorize) {
        this.isSupportAuthorize = isSupportAuthorize;
    }

    public String getMcc() {
        return this.mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getBankCode() {
        return this.bankCode;
    }

    /**
     * Changing bankCode leaves bankName and the branch fields as they were, so callers must update
     * them together.
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getProfitType() {
        return this.profitType;
    }

    public void setProfitType(String profitType) {
        this.profitType = profitType;
    }

    public String getRateCode() {
        return this.rateCode;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public String getAddrDetail() {
        return this.addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getIdCardValidityPeroidBegin() {
        return this.idCardValidityPeroidBegin;
    }

    /**
     * Stores the ID card begin value without comparing it to idCardValidityPeroid.
     */
    public void setIdCardValidityPeroidBegin(String idCardValidityPeroidBegin) {
        this.idCardValidityPeroidBegin = idCardValidityPeroidBegin;
    }

    public String getIsStandardMerc() {
        return this.isStandardMerc;
    }

    public void setIsStandardMerc(String isStandardMerc) {
        this.isStandardMerc = isStandardMerc;
    }

    public String getImgBankcard() {
        return this.imgBankcard;
    }

    public void setImgBankcard(String imgBankcard) {
        this.imgBankcard = imgBankcard;
    }

    public String getBizScope() {
        return this.bizScope;
    }

    public void setBizScope(String bizScope) {
        this.bizScope = bizScope;
    }

    public String getBankcardDocType() {
        return this.bankcardDocType;
    }

    public void setBankcardDocType(String bankcardDocType) {
        this.bankcardDocType = bankcardDocType;
    }

    public String getImgCardBack() {
        return this.imgCardBack;
    }

    public void setImgCardBack(String imgCardBack) {
        this.imgCardBack = imgCardBack;
    }

    public String getAccType() {
        return this.accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getTels() {
        return this.tels;
    }

    public void setTels(String tels) {
        this.tels = tels;
    }

    public String getBankProvCode() {
        return this.bankProvCode;
    }

    public void setBankProvCode(String bankProvCode) {
        this.bankProvCode = bankProvCode;
    }

    public String getIsLegalSettle() {
        return this.isLegalSettle;
    }

    public void setIsLegalSettle(String isLegalSettle) {
        this.isLegalSettle = isLegalSettle;
    }

    public String getBankcardPhone() {
        return this.bankcardPhone;
    }

    public void setBankcardPhone(String bankcardPhone) {
        this.bankcardPhone = bankcardPhone;
    }

    public String getIdCardValidityPeroid() {
        return this.idCardValidityPeroid;
    }

    public void setIdCardValidityPeroid(String idCardValidityPeroid) {
        this.idCardValidityPeroid = idCardValidityPeroid;
    }

    public String getMercName() {
        return this.mercName;
    }

    public void setMercName(String mercName) {
        this.mercName = mercName;
    }

    public String getIdCardNum() {
        return this.idCardNum;
    }

    /**
     * Stores the legal person's ID number. bankcardIdCardNum is a separate field and is not
     * updated here.
     */
    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getSettleWay() {
        return this.settleWay;
    }

    public void setSettleWay(String settleWay) {
        this.settleWay = settleWay;
    }

    public String getBusLicenseValidityPeroidBegin() {
        return this.busLicenseValidityPeroidBegin;
    }

    /**
     * The licence begin value is stored as given, and passing null clears it.
     */
    public void setBusLicenseValidityPeroidBegin(String busLicenseValidityPeroidBegin) {
        this.busLicenseValidityPeroidBegin = busLicenseValidityPeroidBegin;
    }

    public String getIsDoubleFree() {
        return this.isDoubleFree;
    }

    public void setIsDoubleFree(String isDoubleFree) {
        this.isDoubleFree = isDoubleFree;
    }

    public String getBankNameBranch() {
        return this.bankNameBranch;
    }

    /**
     * Sets only the branch name, leaving bankName, bankCode and bankCodeBranch unchanged.
     */
    public void setBankNameBranch(String bankNameBranch) {
        this.bankNameBranch = bankNameBranch;
    }

    public String getMercType() {
        return this.mercType;
    }

    public void setMercType(String mercType) {
        this.mercType = mercType;
    }

    public String getSaleId() {
        return this.saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getImgDoorPhoto() {
        return this.imgDoorPhoto;
    }

    public void setImgDoorPhoto(String imgDoorPhoto) {
        this.imgDoorPhoto = imgDoorPhoto;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgHandBusiness() {
        return this.imgHandBusiness;
    }

    public void setImgHandBusiness(String imgHandBusiness) {
        this.imgHandBusiness = imgHandBusiness;
    }

    public String getLinkPerson() {
        return this.linkPerson;
    }

    public void setLinkPerson(String linkPerson) {
        this.linkPerson = linkPerson;
    }

    public String getLinkPhone() {
        return this.linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getLinkNo() {
        return this.linkNo;
    }

    public void setLinkNo(String linkNo) {
        this.linkNo = linkNo;
    }

    public String getImgBusinessPlace() {
        return this.imgBusinessPlace;
    }

    public void setImgBusinessPlace(String imgBusinessPlace) {
        this.imgBusinessPlace = imgBusinessPlace;
    }

    public String getImgBuslicense() {
        return this.imgBuslicense;
    }

    public void setImgBuslicense(String imgBuslicense) {
        this.imgBuslicense = imgBuslicense;
    }

    public String getLegalPhone() {
        return this.legalPhone;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public String getTerminalSeqNum() {
        return this.terminalSeqNum;
    }

    public void setTerminalSeqNum(String terminalSeqNum) {
        this.terminalSeqNum = terminalSeqNum;
    }

    public String getBankAreaCode() {
        return this.bankAreaCode;
    }

    public void setBankAreaCode(String bankAreaCode) {
        this.bankAreaCode = bankAreaCode;
    }

    public String getBankcardIdCardNum() {
        return this.bankcardIdCardNum;
    }

    public void setBankcardIdCardNum(String bankcardIdCardNum) {
        this.bankcardIdCardNum = bankcardIdCardNum;
    }

    public String getBankName() {
        return this.bankName;
    }

    /**
     * The last accessor pair follows the same rule: it stores the reference as passed, and
     * getBankName returns it unchanged.
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
