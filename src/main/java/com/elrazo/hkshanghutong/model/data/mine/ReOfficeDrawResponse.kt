/*
 * A BaseResponse whose payload, ReOfficeDrawInfo, carries only a non-null code and message string.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ReOfficeDrawResponse: BaseResponse<ReOfficeDrawResponse.ReOfficeDrawInfo>() {

    /**
     * code: 返回码
     * msg: 返回信息
     */
    data class ReOfficeDrawInfo(
            val code: String,
            val msg: String)
}
