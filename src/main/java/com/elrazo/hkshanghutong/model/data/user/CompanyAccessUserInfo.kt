/*
 * Declares the response type for user info, whose nested item holds certificate dates and photos,
 * bank-card images, business name and category, address, licence and shop photos, all as nullable
 * Strings defaulting to empty.
 */
package com.elrazo.hkshanghutong.model.data.user

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * Uses its own nested item class as BaseResponse's type argument.
 */
class CompanyAccessUserInfo : BaseResponse<CompanyAccessUserInfo.CompanyAccessUserInfoItem>() {
    /**
     * Each field has a default, so a no-argument construction works. The last three are val, so
     * they are fixed after construction.
     */
    data class CompanyAccessUserInfoItem(

             var certStime:String? = "",
             var certEtime:String? = "",
             var certFace:String? = "",
             var certBack:String? = "",
             var certBody:String? = "",
             var bankImg: String? = "",
             var bankImgBack: String? = "",
             var busiName: String? = "",
             var busiMccCode: String? = "",

             var province: String? ="",
            var city: String? = "",
             var area: String? = "",
             var officeAddr: String? = "",

             var busiPlacePho:String? = "",
             var busiDoorPho:String? = "",
             var busiCashierPho:String?="",
             var busiMccName:String? = "",
             var businessAddress:String? = "",
             var licenceNum: String? = "",
             var busiLicPho: String? = "",
             val busiLicHoldPho: String? = "",
             val busiStime: String? = "",
             val busiEtime: String? = ""
    ): Serializable
}
