/*
 * Carries one titled revenue amount, kept as nullable text, as BaseResponse's payload.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class RevenueResponse : BaseResponse<RevenueResponse.RevenueInfo>() {
    data class RevenueInfo(
        val title: String?,
        val amount: String?)
}
