/*
 * Same shape as the account update reply: nullable code, message and url, held as BaseResponse's
 * payload.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class UpdateSprataPhoneResponse : BaseResponse<UpdateSprataPhoneResponse.UpdateSprataPhoneInfo>() {
    data class UpdateSprataPhoneInfo(
        val code: String?,
        val msg: String?,
        val url: String?)
}
