/*
 * Types a reply of result code, message and url, each nullable, as BaseResponse's payload.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class UpdateSprataAccountResponse : BaseResponse<UpdateSprataAccountResponse.UpdateSprataAccountInfo>() {
    data class UpdateSprataAccountInfo(
        val code: String?,
        val msg: String?,
        val url: String?)
}
