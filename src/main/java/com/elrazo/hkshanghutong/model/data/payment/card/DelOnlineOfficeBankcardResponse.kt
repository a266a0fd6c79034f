/*
 * Same shape as the add response; its nested class is a separate type even though it shares the
 * simple name.
 */
package com.elrazo.hkshanghutong.model.data.payment.card

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class DelOnlineOfficeBankcardResponse : BaseResponse<DelOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo>() {
    data class QueryOnlineOfficeBankcardInfo(
        val code: String,
        val msg: String
    )
}
