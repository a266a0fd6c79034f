/*
 * Models the union query result as BaseResponse parameterized with a nested serializable payload,
 * so callers read trade, merchant, amount and redirect details from one object.
 */
package com.elrazo.hkshanghutong.model.data.payment.scanning

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class QueryUnionResponse : BaseResponse<QueryUnionResponse.QueryUnionInfo>() {

    /**
     * Every field is a nullable String, so callers must handle any one being absent; qrCodeUrl is
     * the only var, so it alone can be reassigned after construction.
     */
    data class QueryUnionInfo(val code: String?,
                              val msg: String?,
                              val amount: String?,
                              val merchantName: String?,
                              val needRedirectUrl: String?,
                              val pinFree: String?,
                              val redirectUrl: String?,
                              val tradeNum: String?,
                              var qrCodeUrl:String?) : Serializable

}
