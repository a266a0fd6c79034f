/*
 * Shape of the income list reply: BaseResponse is typed to IncomeInfo, with int ids and a nullable
 * text amount.
 */
package com.elrazo.hkshanghutong.model.data.statistical

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * @description: 收入列表实体类
 */
class IncomeResponse:BaseResponse<IncomeResponse.IncomeInfo>() {

    data class IncomeInfo(
            val id: Int,
            val name: String?,
            val amount: String?,
            val bId: Int
    )

}
