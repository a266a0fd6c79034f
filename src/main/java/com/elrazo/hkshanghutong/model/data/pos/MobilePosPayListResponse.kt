/*
 * Models one page of payment records returned by a list query. The outer response binds
 * BaseResponse's type parameter to a page holder, which carries its own code and message, the page
 * and record totals, and the list of records. Each record keeps every field as a nullable string.
 */
package com.elrazo.hkshanghutong.model.data.pos

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * Supplies MobilePosPayListInfo as BaseResponse's type argument, so the page holder's type is
 * fixed here and not by callers.
 */
class MobilePosPayListResponse : BaseResponse<MobilePosPayListResponse.MobilePosPayListInfo>() {
    /**
     * code and msg may be null, but the two totals are plain Ints and resultList is a non-null
     * List type.
     */
    data class MobilePosPayListInfo(
            val code: String?,
            val msg: String?,
            val totalPage: Int,
            val totalCount: Int,
            val resultList: List<MobilePosPayInfo>
    )

    /**
     * Every field, including amounts, fees, rates and dates, is a nullable String, so callers must
     * handle null and parse any numbers or times themselves. Records implement Serializable, but
     * the page holder above does not.
     */
    data class MobilePosPayInfo(
            val channelDrawFee: String?,
            val updateDate: String?,
            val officeFee: String?,
            val payTime: String?,
            val city: String?,
            val tradeFee: String?,
            val settleAmount: String?,
            val payCardNo: String?,
            val mcc: String?,
            val resMsg: String?,
            val delFlag: String?,
            val officeEarnStatus: String?,
            val officeRate: String?,
            val oemUid: String?,
            val channelRate: String?,
            val updateBy: String?,
            val reservedMobile: String?,
            val txnTime: String?,
            val settMemo: String?,
            val officeUid: String?,
            val id: String?,
            val channelCode: String?,
            val createDate: String?,
            val amount: String?,
            val certNbr: String?,
            val officeDrawFee: String?,
            val channelUid: String?,
            val drawFee: String?,
            val cardType: String?,
            val channelFee: String?,
            val payBankCode: String?,
            val payBankName: String?,
            val settStatus: String?,
            val realName: String?,
            val createBy: String?,
            val busCode: String?,
            val resCode: String?,
            val orderCode: String?,
            val tradeRate: String?,
            val txnDate: String?,
            val settleType: String?,
            val remarks: String?,
            val status: String?
    ):Serializable
}
