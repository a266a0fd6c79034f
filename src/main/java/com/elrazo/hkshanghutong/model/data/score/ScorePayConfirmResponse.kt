/*
 * Models the reply to a payment confirmation, nesting MemPayConfirmInfo as the BaseResponse type
 * argument.
 */
package com.elrazo.hkshanghutong.model.data.score

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ScorePayConfirmResponse : BaseResponse<ScorePayConfirmResponse.MemPayConfirmInfo>(){

    /**
     * Every field, including the amounts mbrAmt and disAmt, is a nullable String, so numbers must
     * be parsed before use.
     */
    data class MemPayConfirmInfo(val code:String?,val msg:String?,val body:String?,val officeCode:String?,
                                 val officeName:String?,val mbrCode:String?,val mbrName:String?,
                                  val mbrAmt:String?,val disAmt:String?,val status:String?,val orderCode:String?)
}
