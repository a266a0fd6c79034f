/*
 * Response type whose BaseResponse payload is a PayManageInfo pairing a name with a status string.
 */
package com.elrazo.hkshanghutong.model.data.mine.manage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class PaymentManageResponse : BaseResponse<PaymentManageResponse.PayManageInfo>() {

    data class PayManageInfo(var name: String,
                             var status: String)
}
