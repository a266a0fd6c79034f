/*
 * Holds a micro merchant's settlement account and document details as one LitePal-persisted
 * record. The record covers the account holder name, account number, bank name, code and branch,
 * and the province and city codes for the card. It also holds a display phone and string
 * references to identity card, bank card, shop front and premises photos. Extending LitePalSupport
 * gives the instance inherited save and query methods that map these private fields to table
 * columns. The getters and setters only read and write the fields, with no checks.
 */
package com.elrazo.hkshanghutong.model.data.report.micro;

import org.litepal.crud.LitePalSupport;

/**
 * Setters accept any string, null included, so the caller must check required fields and formats
 * before saving.
 */
public class MicroMerchantAccount extends LitePalSupport {
    private String settleName;
    private String accNum;
    /**
     * The card's province and city codes are stored separately, and nothing here checks that the
     * city code belongs to the province.
     */
    private String bankCardProvCode;
    private String bankCardCityCode;
    private String bankName;
    /**
     * bankCode and bankName are independent fields, so setting one does not update the other.
     */
    private String bankCode;
    private String bankNameBranch;
    private String phoneShow;
    /**
     * Like every photo field in this class, this holds a string reference and not image data, so
     * saving the record stores only that string.
     */
    private String cardPositivePhoto;
    /**
     * This is set independently of cardPositivePhoto, so a record may have one side without the
     * other.
     */
    private String cardNegativePhoto;
    //手持身份证照
    private String cardHandHoldPhoto;
    //银行卡类/正面照
    private String frontOfBankCardPhoto;
    //银行卡反面照
    private String reverseBankCardPhoto;
    //门头照
    private String doorHeadPhoto;
    //营业场所照/经营场所照
    private String businessPremisesPhoto;

    public String getSettleName() {
        return settleName;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public String getAccNum() {
        return accNum;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    public String getPhoneShow() {
        return phoneShow;
    }

    public void setPhoneShow(String phoneShow) {
        this.phoneShow = phoneShow;
    }

    public String getCardPositivePhoto() {
        return cardPositivePhoto;
    }

    public void setCardPositivePhoto(String cardPositivePhoto) {
        this.cardPositivePhoto = cardPositivePhoto;
    }

    public String getCardNegativePhoto() {
        return cardNegativePhoto;
    }

    public void setCardNegativePhoto(String cardNegativePhoto) {
        this.cardNegativePhoto = cardNegativePhoto;
    }

    public String getCardHandHoldPhoto() {
        return cardHandHoldPhoto;
    }

    public void setCardHandHoldPhoto(String cardHandHoldPhoto) {
        this.cardHandHoldPhoto = cardHandHoldPhoto;
    }

    public String getFrontOfBankCardPhoto() {
        return frontOfBankCardPhoto;
    }

    public void setFrontOfBankCardPhoto(String frontOfBankCardPhoto) {
        this.frontOfBankCardPhoto = frontOfBankCardPhoto;
    }

    public String getReverseBankCardPhoto() {
        return reverseBankCardPhoto;
    }

    public void setReverseBankCardPhoto(String reverseBankCardPhoto) {
        this.reverseBankCardPhoto = reverseBankCardPhoto;
    }

    public String getDoorHeadPhoto() {
        return doorHeadPhoto;
    }

    public void setDoorHeadPhoto(String doorHeadPhoto) {
        this.doorHeadPhoto = doorHeadPhoto;
    }

    public String getBusinessPremisesPhoto() {
        return businessPremisesPhoto;
    }

    public void setBusinessPremisesPhoto(String businessPremisesPhoto) {
        this.businessPremisesPhoto = businessPremisesPhoto;
    }
}
