/*
 * Holds the identity-certificate and bank-account details of a user as one item carried inside the
 * shared generic BaseResponse.
 */
package com.elrazo.hkshanghutong.model.data.verify

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class UserBankInfo : BaseResponse<UserBankInfo.UserBankInfoItem>() {

    /**
     * Every field is a nullable String with no default, so each must be passed when constructing,
     * though any may be null; Serializable lets the item go through Java serialization.
     */
    data class UserBankInfoItem(
            var certStime: String?,
            var certEtime: String?,
            var certFace: String?,
            var certBack: String?,
            var certBody: String?,
            var bankOpenbankImg: String?,
            var bankImgBack: String?,
            var accountNo: String?,
            var bankCode: String?,
            var subName: String?,
            var subCode: String?,
            var openCity: String?,
            var openCounty: String?,
            var openProvince: String?,
            var reservedMobile: String?,
            var openAddress: String?,
            var bankOpen: String?) : Serializable
}
