/*
 * Models a registration reply: the BaseResponse payload holds a code, message, office code and
 * name, mobile and status, all non-null strings.
 */
package com.elrazo.hkshanghutong.model.data.user

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class RegisterResponse : BaseResponse<RegisterResponse.RegisterInfo>() {
    data class RegisterInfo(
            val code: String,
            val msg: String,
            val officeCode: String,
            val officeName: String,
            val mobile: String,
            val status: String
    )
}
