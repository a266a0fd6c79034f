/*
 * Response model whose BaseResponse payload is the nested class below, carrying non-null code and
 * msg strings.
 */
package com.elrazo.hkshanghutong.model.data.payment.card

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class AddOnlineOfficeBankcardResponse : BaseResponse<AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo>() {
    data class QueryOnlineOfficeBankcardInfo(
        val code: String,
        val msg: String
    )
}
