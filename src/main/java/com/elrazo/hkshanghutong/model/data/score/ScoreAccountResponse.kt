/*
 * Describes a points-account summary reply, with AvailableScoreProductInfo as the type argument of
 * BaseResponse.
 */
package com.elrazo.hkshanghutong.model.data.score

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 *@Description: 积分帐户
 **/
class ScoreAccountResponse : BaseResponse<ScoreAccountResponse.AvailableScoreProductInfo>() {

    /**
     * All amounts are nullable Strings rather than numbers, so arithmetic needs parsing first.
     */
    data class AvailableScoreProductInfo(
        val code: String?,
        val msg: String?,
        val totalAmt: String?,//累计积分
        val availAmt: String?,//可用积分
        val outAmt: String?,//已使用积分
        val freezeAmt: String?,
        val status: String?
    )
}
