/*
 * Types a bare reply of nullable code and message, as BaseResponse's payload.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class UploadFeedbackResponse : BaseResponse<UploadFeedbackResponse.UploadFeedbackInfo>() {
    data class UploadFeedbackInfo(
        val code: String?,
        val msg: String?)
}
