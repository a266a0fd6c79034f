/*
 * Supplies SytjInfo as the payload type of a BaseResponse; every field is a nullable string,
 * including the amounts.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

//首页统计接口
class SytjResponse:BaseResponse<SytjResponse.SytjInfo>(){
    data class SytjInfo(
        val title: String?,
        val amount: String?,
        val amount2: String?,
        val amount3: String?
    )

}
