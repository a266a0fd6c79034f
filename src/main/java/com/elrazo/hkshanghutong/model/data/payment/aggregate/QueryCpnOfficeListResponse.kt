/*
 * Shapes a response whose BaseResponse payload is a QueryCpnOfficeListInfo carrying status strings
 * and a list of Result records.
 */
package com.elrazo.hkshanghutong.model.data.payment.aggregate

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class QueryCpnOfficeListResponse: BaseResponse<QueryCpnOfficeListResponse.QueryCpnOfficeListInfo>() {
    data class QueryCpnOfficeListInfo(
        val code: String,
        val isFaceAuth: String,
        val msg: String,
        val profitRate: String,
        val resultList: List<Result>
    )

    /**
     * Entry of resultList; amounts and dates stay strings for callers to parse, and busRgtLevel
     * alone is an Int.
     */
    data class Result(
        val busName: String,
        val busRgtLevel: Int,
        val busUid: String,
        val cpnAmt: String,
        val cpnName: String,
        val cpnRemarks: String,
        val endDate: String,
        val getDate: String,
        val isOpened: String,
        val leftAmt: String,
        val officeUid: String,
        val openUrl: String,
        val uid: String
    )
}
