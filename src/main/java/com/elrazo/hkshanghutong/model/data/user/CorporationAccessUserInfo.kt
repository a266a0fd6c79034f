/*
 * Models the corporation access user info returned by the server by subclassing BaseResponse with
 * its nested item class as the type argument. The item gathers the legal person's ID certificate,
 * bank account and business licence fields as nullable strings. It is Serializable, and it is a
 * data class, so copy and equality cover every field.
 */
package com.elrazo.hkshanghutong.model.data.user

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

/**
 * Every item field defaults to an empty string, so an item built without arguments holds no nulls,
 * yet the types stay nullable and a null can still be set. accountType, busiLicHoldPho, busiStime
 * and busiEtime are val, so unlike the rest they can't be reassigned after construction.
 */
class CorporationAccessUserInfo : BaseResponse<CorporationAccessUserInfo.CorporationAccessUserInfoItem>() {
    // 法人信息
    data class CorporationAccessUserInfoItem(
            var certStime: String? = "",
            var certEtime: String? = "",
            var certFace: String? = "",
            var certBack: String? = "",
            var certBody: String? = "",
    // 银行信息
            var bankImg: String? = "",
            var accountName: String? = "",
            var accountNo: String? = "",
            var openProvince: String? = "",
            var openCity: String? = "",
            var openCounty: String? = "",
            var bankCode: String? = "",
            var bankName: String? = "",
            var subCode: String? = "",
            var subName: String? = "",
            var openAddress: String? = "",
            val accountType: String? = "",
    // 经营信息
            //  营业执照 - 公司名称
            var busiName: String? = "",
            //  营业执照 - 所属行业
            var busiMccCode: String? = "",
            //  营业执照 - 所属地区
            var province: String? = "",
            var city: String? = "",
            var area: String? = "",
            //  营业执照 - 所属地址
            var officeAddr: String? = "",
            //  营业执照 - 经营照片
            var busiPlacePho: String? = "",
            var busiDoorPho: String? = "",
            var busiCashierPho: String? = "",
            //  营业执照 - 所属行业
            var busiMccName: String? = "",
            var businessAddress: String? = "",
            var licenceNum: String? = "",
            var registeredCapital: String?  = "",
            var busiLicPho: String? = "",
            val busiLicHoldPho: String? = "",
            val busiStime: String? = "",
            val busiEtime : String? = ""
    ) : Serializable
}
