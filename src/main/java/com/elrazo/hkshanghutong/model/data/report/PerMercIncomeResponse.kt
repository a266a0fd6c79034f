/*
 * Defines a response type on BaseResponse whose payload holds a code, a message, a nullable name
 * and a non-nullable Int imgId.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class PerMercIncomeResponse: BaseResponse<PerMercIncomeResponse.PerMercIncomeInfo>() {
    data class PerMercIncomeInfo(
        val code: String?,
        val msg: String?,
        val name: String?,
        val imgId: Int
    )
}
