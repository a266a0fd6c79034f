/*
 * Supplies BaseResponse a payload that wraps a list of per-channel fee entries with their status
 * and fee values.
 */
package com.elrazo.hkshanghutong.model.data.payment.aggregate

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class PayInfoResponse : BaseResponse<PayInfoResponse.PayInfo>() {
    /**
     * The list is declared non-nullable, unlike every field of its entries.
     */
    data class PayInfo(
        val code: String,
        val msg: String,
        val onlineOfficeBusFeeInfos: List<OnlineOfficeBusFeeInfo>
    )

    /**
     * Fee values are strings, so any numeric use needs parsing that can fail.
     */
    data class OnlineOfficeBusFeeInfo(
        val outBusCode: String?,
        val channelUid: String?,
        val officeUid: String?,
        val channelName: String?,
        val status: String?,
        val reportStatus: String?,
        val payFeeValue: String?,
        val imgUrl: String?,
        val withdrawFeeValue: String?,
        val channelBusCode: String?
    )
}
