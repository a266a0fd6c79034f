/*
 * Plugs CountAmountInfo into BaseResponse as its type argument, giving a code, a message and
 * period totals.
 */
package com.elrazo.hkshanghutong.model.data.payment.aggregate

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class CountAmountResponse : BaseResponse<CountAmountResponse.CountAmountInfo>() {
    /**
     * Every amount is a nullable string, so callers must parse it and handle a missing period.
     */
    data class CountAmountInfo(
        val code: String,
        val msg: String,
        val totalAmount: String?,
        val yesterdayAmount: String?,
        val monthAmount: String?,
        val lastMonthAmount: String?,
        val todayAmount: String?
    )
}
