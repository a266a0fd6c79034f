/*
 * Declares a bank card list response: BaseResponse typed with a wrapper holding code, msg and a
 * non-null list of card entries.
 */
package com.elrazo.hkshanghutong.model.data.quick

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OnlinebindCardListResponse : BaseResponse<OnlinebindCardListResponse.OnlinebindCardListInfo>() {
    data class OnlinebindCardListInfo(
            val code: String?,
            val msg: String?,
            val resultList: List<OnlinebindCardInfo>
    )

    /**
     * Fees, minimums and amount are kept as nullable text, so callers must parse them before doing
     * arithmetic.
     */
    data class OnlinebindCardInfo(
            val accountNo: String?,
            val bankBackImg: String?,
            val bankName: String?,
            val id: String?,
            val smallDrawFee: String?,
            val smallSingleLowest: String?,
            val bigDrawFee: String?,
            val bigSingleLowest: String?,
            val amount: String?,
            val type: String?
    )
}
