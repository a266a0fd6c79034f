/*
 * Models a ranking reply whose BaseResponse payload holds its own msg, code and list of ranking
 * rows.
 */
package com.elrazo.hkshanghutong.model.data.home.ranking

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ActiveRankingResponse : BaseResponse<ActiveRankingResponse.ActiveRankingInfo>() {

    data class ActiveRankingInfo(
            val msg: String?,
            var code: String?,
            val ranks: List<RankingInfo>
    )

    /**
     * All fields are nullable strings, so amounts and ranks arrive as text.
     */
    data class RankingInfo(
            val number: String?,
            val amount: String?,
            val name: String?,
            val rank: String?,
            val rankIng: String?,
            val oneself: String?
    )

}
