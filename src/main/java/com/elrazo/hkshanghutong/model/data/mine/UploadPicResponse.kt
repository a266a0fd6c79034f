/*
 * Types an upload reply with nullable code, message and file path, as BaseResponse's payload.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class UploadPicResponse : BaseResponse<UploadPicResponse.UploadPicInfo>() {
    data class UploadPicInfo(
        val code: String?,
        val msg: String?,
        val filePath: String?)
}
