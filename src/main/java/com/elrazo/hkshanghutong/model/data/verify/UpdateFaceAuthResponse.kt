/*
 * Declares the face-recognition update result, whose payload holds only a code and a message.
 */
package com.elrazo.hkshanghutong.model.data.verify

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 更新人脸识别状态
 */
class UpdateFaceAuthResponse : BaseResponse<UpdateFaceAuthResponse.UpdateFaceAuthInfo>() {
    data class UpdateFaceAuthInfo(
        val code: String,
        val msg: String
    )
}
