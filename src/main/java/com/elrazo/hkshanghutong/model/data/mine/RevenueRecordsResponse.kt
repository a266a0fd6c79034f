/*
 * Holds a titled group of string values with an integer checked flag, as BaseResponse's payload
 * type.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class RevenueRecordsResponse : BaseResponse<RevenueRecordsResponse.RevenueRecordsInfo>() {
    data class RevenueRecordsInfo(
        val title: String?,
        val data: List<String>?,
        val isChecked: Int)
}
