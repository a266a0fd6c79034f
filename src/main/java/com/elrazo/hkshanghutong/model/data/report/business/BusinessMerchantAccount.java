/*
 * Stores the settlement-account part of a standard merchant application as a LitePal model.
 * LitePal maps this class to a table and its fields to columns, and the save and update methods it
 * inherits persist the current field values. All fields are private Strings reached only through
 * plain getters and setters that neither validate nor convert.
 */
package com.elrazo.hkshanghutong.model.data.report.business;

import org.litepal.crud.LitePalSupport;

/**
 * Because the class extends LitePalSupport, renaming or retyping a field changes the table column
 * it maps to.
 */
public class BusinessMerchantAccount extends LitePalSupport {
    // 结算户类别
    private String accountType;
    //是否法人结算
    private String isLegalSettle;
    //账户名称（开户户名）
    private String accName;
    //结算银行卡号
    private String accNum;
    //身份证号
    private String idCardNum;
    //证件有效期起始时间
    private String idCardValidityPeroidBegin;
    //证件有效期
    private String idCardValidityPeroid;

    //银行卡预留手机号
    private String bankcardPhone;
    /**
     * 影像件
     */
    //银行卡照片（正面）
    private String imgBankcard;
    //开户许可证或核准开户的有关证明文件
    private String imgOpenAccPermission;
    //对公对私客户标识申请及证明
    private String imgNonCorporateAuthorization;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * This yes/no choice is stored as text, not a boolean. Callers must agree on the exact string
     * values.
     */
    public String getIsLegalSettle() {
        return isLegalSettle;
    }

    public void setIsLegalSettle(String isLegalSettle) {
        this.isLegalSettle = isLegalSettle;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public String getAccNum() {
        return accNum;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    /**
     * The start and end of the ID validity are separate text fields, and no ordering check is made
     * between them.
     */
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

    public String getBankcardPhone() {
        return bankcardPhone;
    }

    public void setBankcardPhone(String bankcardPhone) {
        this.bankcardPhone = bankcardPhone;
    }

    /**
     * Image fields hold a String value, not image data. The setter stores whatever it is given.
     */
    public String getImgBankcard() {
        return imgBankcard;
    }

    public void setImgBankcard(String imgBankcard) {
        this.imgBankcard = imgBankcard;
    }

    public String getImgOpenAccPermission() {
        return imgOpenAccPermission;
    }

    public void setImgOpenAccPermission(String imgOpenAccPermission) {
        this.imgOpenAccPermission = imgOpenAccPermission;
    }

    /**
     * This is the last accessor in the class. It returns null until the setter has been called.
     */
    public String getImgNonCorporateAuthorization() {
        return imgNonCorporateAuthorization;
    }

    public void setImgNonCorporateAuthorization(String imgNonCorporateAuthorization) {
        this.imgNonCorporateAuthorization = imgNonCorporateAuthorization;
    }
}
