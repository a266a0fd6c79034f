/*
 * Binds BaseResponse to MerRegisterInfo, a read-only record of code, msg, officeCode, merCode and
 * status, each one nullable.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MerRegisterResponse : BaseResponse<MerRegisterResponse.MerRegisterInfo>() {

    data class MerRegisterInfo(val code: String?, val msg: String?,val officeCode: String?, val merCode: String?, val status: String?)

}
