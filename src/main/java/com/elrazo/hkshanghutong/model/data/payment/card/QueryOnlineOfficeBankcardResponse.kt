/*
 * Response model for a bankcard query that binds BaseResponse to a payload holding code, msg and a
 * list of card items. Every item field is a nullable String, so a card may lack any value. Flags
 * such as isSettle, isWithdraw and sort are strings rather than booleans or numbers, so callers
 * must parse them.
 */
package com.elrazo.hkshanghutong.model.data.payment.card

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class QueryOnlineOfficeBankcardResponse : BaseResponse<QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo>() {
    /**
     * resultList is non-null in Kotlin's type system, but it may be empty.
     */
    data class QueryOnlineOfficeBankcardInfo(
        val code: String,
        val msg: String,
        val resultList: List<QueryOnlineOfficeBankcardItemInfo>
    )

    /**
     * Java serialization of an item works because every property is a String, which is itself
     * Serializable.
     */
    data class QueryOnlineOfficeBankcardItemInfo(
        val certNumber: String?,
        val accountBank: String?,
        val bankProvinceName: String?,
        val phoneNumber: String?,
        val accountName: String?,
        val bankCountyName: String?,
        val cardType: String?,
        val bankName: String?,
        val bankCityName: String?,
        val cardNumber: String?,
        val status: String?,
        val backGroundImageUrl: String?,
        val logoImageUrl: String?,
        val id: String?,
        val openProvince: String?,
        val openCity: String?,
        val area: String?,
        val provinceName: String?,
        val cityName: String?,
        val openBankName: String?,
        val openBankCode: String?,
        val bankCode: String?,
        val subCode: String?,
        val subName: String?,
        val centerUid: String?,
        val isSettle: String?,
        val isWithdraw: String?,
        val signUpStatus: String?,
        val sort: String?
    ):Serializable
}
