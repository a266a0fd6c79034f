/*
 * Models a paged merchant settlement list reply: the base response type is given MerSettleInfo as
 * its payload type, which carries summary totals and a list of Result rows.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class MerSettleListResponse : BaseResponse<MerSettleListResponse.MerSettleInfo>() {
    /**
     * Counts and page totals are Int, while the total amount is held as a String.
     */
    data class MerSettleInfo(
        val code: String,
        val isFaceAuth: String,
        val msg: String,
        val officeCode: String,
        val officeName: String,
        val resultList: List<Result>,
        val totalAmt: String,
        val totalCount: Int,
        val totalPage: Int
    )


    /**
     * One settlement row; it implements java.io.Serializable, unlike MerSettleInfo.
     */
    data class Result(
        val accountName: String,
        val accountNo: String,
        val amount: String,
        val channelName: String,
        val id: Int,
        val officeUid: String,
        val orderCode: String,
        val payTime: String,
        val bankName: String,
        val settleType: String,
        val status: String
    ) : Serializable

}
