/*
 * Types the result of a scan-payment status query by binding BaseResponse to a nested serializable
 * payload of code, message and status, each nullable.
 */
package com.elrazo.hkshanghutong.model.data.payment.scanning

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class QueryScanPayResponse : BaseResponse<QueryScanPayResponse.QueryScanPayInfo>() {

    data class QueryScanPayInfo(val code: String?,
                                val msg: String?,
                                val status: String?) : Serializable

}
