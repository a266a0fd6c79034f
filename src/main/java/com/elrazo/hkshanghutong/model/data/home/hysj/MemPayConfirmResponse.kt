/*
 * Models the reply to a member payment confirmation, with MemPayConfirmInfo nested as the type
 * argument of BaseResponse.
 */
package com.elrazo.hkshanghutong.model.data.home.hysj

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 会员确认支付返回
 */
class MemPayConfirmResponse : BaseResponse<MemPayConfirmResponse.MemPayConfirmInfo>(){
    /**
     * Every field is a nullable String, so amounts such as mbrAmt and disAmt arrive as text, and
     * callers must handle null before parsing them.
     */
    data class MemPayConfirmInfo (
            val code: String?,
            val msg: String?,
            val body: String?,
            val officeCode: String?,
            val officeName: String?,
            val mbrCode: String?,
            val mbrName: String?,
            val mbrAmt: String?,
            val disAmt: String?,
            val status: String?,
            val orderCode: String?
    )
}
