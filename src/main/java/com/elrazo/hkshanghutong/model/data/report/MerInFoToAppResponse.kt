/*
 * Describes the shape of a merchant information response by setting BaseResponse's type argument
 * to a wrapper that holds a code, a message and one merchant record. The record is a flat set of
 * optional strings covering merchant, legal person, bank account, location and image fields.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

/**
 * Adds no members of its own, so all behaviour comes from BaseResponse.
 */
class MerInFoToAppResponse: BaseResponse<MerInFoToAppResponse.MerInFoToAppInfo>(){

    /**
     * Unlike code and msg, busMercIncomeRequest has a non-null type, so Kotlin callers read it
     * without a null check. Only the nested record implements Serializable, so the record can be
     * passed on alone where that interface is required, but this wrapper cannot.
     */
    data class MerInFoToAppInfo(
        val code: String?,
        val msg: String?,
        val busMercIncomeRequest: MerInFoToAppItemInfo
    )

    /**
     * Every property is a nullable String with no default, so a missing value stays null. Being a
     * data class, its equals, hashCode, toString and copy cover all of these properties.
     */
    data class MerInFoToAppItemInfo(
        val customMccType: String?,
        val legalPhone: String?,
        val imgBankcard: String?,
        val mcc: String?,
        val uuid: String?,
        val busLicenseValidityPeroid: String?,
        val busLicenseNo: String?,
        val imgCardBack: String?,
        val isLegalSettle: String?,
        val imgOpenAccPermission: String?,
        val accType: String?,
        val mercName: String?,
        val bankAreaCode: String?,
        val imgLeaseContract: String?,
        val officeCode: String?,
        val bankcardIdCardValidityPeroidBegin: String?,
        val imgCardPositive: String?,
        val imgDoorPhoto: String?,
        val busLicenseValidityPeroidBegin: String?,
        val profitType: String?,
        val bankcardIdCardNum: String?,
        val areaCode: String?,
        val linkPerson: String?,
        val bankCityCode: String?,
        val imgHandBusiness: String?,
        val linkPhone: String?,
        val bankcardIdCardValidityPeroid: String?,
        val cityCode: String?,
        val imgHandGroup: String?,
        val bankName: String?,
        val imgNonCorporateAuthorization: String?,
        val policyFlag: String?,
        val rateCode: String?,
        val products: String?,
        val bankcardDocType: String?,
        val imgBuslicense: String?,
        val legalPerson: String?,
        val settleWay: String?,
        val bankCode: String?,
        val idCardValidityPeroidBegin: String?,
        val accNum: String?,
        val provCode: String?,
        val idCardValidityPeroid: String?,
        val docType: String?,
        val accName: String?,
        val isDoubleFree: String?,
        val bankProvCode: String?,
        val imgBusinessPlace: String?,
        val bankCodeBranch: String?,
        val addrDetail: String?,
        val idCardNum: String?,
        val bankNameBranch: String?,
        val bankcardPhone: String?,
        val mercType: String?,
        val terminalSeqNum: String?,
        val tels: String?,
        val merCodeHK: String?
    ): Serializable
}
