/*
 * Response model whose BaseResponse payload, UpdateBusMercIncomeInfo, holds only a nullable code
 * and message.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class UpdateBusMercIncomeResponse : BaseResponse<UpdateBusMercIncomeResponse.UpdateBusMercIncomeInfo>(){

    data class UpdateBusMercIncomeInfo(
        val code: String?,
        val msg: String?
    )

}
