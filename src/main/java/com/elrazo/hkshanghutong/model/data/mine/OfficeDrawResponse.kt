/*
 * Carries an office withdrawal reply as the BaseResponse payload: office code, result code,
 * message and account status.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OfficeDrawResponse : BaseResponse<OfficeDrawResponse.OfficeDrawInfo>(){

    data class OfficeDrawInfo(
            val officeCode: String,
            val code: String,
            val msg: String,
            val accountStatus: String
    )
}
