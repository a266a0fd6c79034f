/*
 * Models a real-name reply: the BaseResponse payload holds name, certNbr, phone, isFaceAuth, code
 * and msg, all non-null strings.
 */
package com.elrazo.hkshanghutong.model.data.user

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class RealNameInfoResponse : BaseResponse<RealNameInfoResponse.RealNameInfo>() {
    data class RealNameInfo(
            val certNbr: String,
            val code: String,
            val isFaceAuth: String,
            val msg: String,
            val name: String,
            val phone: String
    )
}
