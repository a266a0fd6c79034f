/*
 * Defines a BaseResponse whose payload is a single item of eighteen nullable String properties,
 * all declared var so callers can change them after the item is built.
 */
package com.elrazo.hkshanghutong.model.data.report.individualMerchants

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class CompanyInfoBankbusiAccessInfo:BaseResponse<CompanyInfoBankbusiAccessInfo.CompanyInfoBankbusiAccessItem>() {
    /**
     * Implements java.io.Serializable so an item can be written with Java serialization; that
     * works because every property is a String.
     */
    data class CompanyInfoBankbusiAccessItem(
        var certStime: String?,
        var certEtime: String?,
        var certFace: String?,
        var certBack: String?,
        var certBody: String?,
        var bankImg: String?,
        var bankImgBack: String?,
        var busiName: String?,
        var busiMccCode: String?,
        var province: String?,
        var city: String?,
        var area: String?,
        var officeAddr: String?,
        var busiPlacePho: String?,
        var busiDoorPho: String?,
        var busiCashierPho: String?,
        var busiMccName: String?,
        var businessAddress: String?
    ): Serializable
}
