/*
 * Response model for one month of points records: the payload names the month and holds a nullable
 * list of daily entries, each with an Int point value.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class IntegralResponse : BaseResponse<IntegralResponse.IntegralInfo>() {
    data class IntegralInfo(
        val month: String?,
        val data: List<IntegralInfoItem>?
    )

    data class IntegralInfoItem(
        val day: String?,
        val time: String?,
        val desc: String?,
        val integral: Int
    )
}
