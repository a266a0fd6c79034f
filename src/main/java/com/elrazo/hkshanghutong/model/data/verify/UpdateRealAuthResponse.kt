/*
 * Declares the real-name application update result, whose payload holds only a code and a message.
 */
package com.elrazo.hkshanghutong.model.data.verify

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 更新实名认证申请信息
 */
class UpdateRealAuthResponse : BaseResponse<UpdateRealAuthResponse.UpdateRealAuthInfo>() {
    data class UpdateRealAuthInfo(
        val code: String,
        val msg: String
    )
}
