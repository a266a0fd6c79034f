/*
 * Describes a paged points-account ledger reply: ScoreAccountDetailInfo is the type argument of
 * BaseResponse and carries the page totals along with the ScoreAccountItemInfo rows.
 */
package com.elrazo.hkshanghutong.model.data.score

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 *@Description: 积分帐户明细
 **/
class ScoreAccountDetailResponse : BaseResponse<ScoreAccountDetailResponse.ScoreAccountDetailInfo>() {

    data class ScoreAccountDetailInfo(
        val code: String?,
        val msg: String?,
        val totalPage: Int,
        val totalCount: Int,
        val scoreAccountDetails: List<ScoreAccountItemInfo>
    )

    /**
     * Amounts, balance and dates arrive as nullable Strings, so any numeric use needs parsing and
     * a null check.
     */
    data class ScoreAccountItemInfo(
        val actualTime: String?,
        val balAmt: String?,
        val actualDate: String?,
        val operType: String?,
        val actualAmt: String?,
        val direction: String?
    )
}
