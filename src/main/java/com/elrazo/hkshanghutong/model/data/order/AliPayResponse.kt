/*
 * Models the payment reply as a BaseResponse whose type argument is AliPayInfo, a flat set of
 * string fields.
 */
package com.elrazo.hkshanghutong.model.data.order

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class AliPayResponse : BaseResponse<AliPayResponse.AliPayInfo>() {

    /**
     * Every field is nullable, so callers reading any value must handle null before using it.
     */
    data class AliPayInfo(
            val code: String?,
            val msg: String?,
            val totalPage: String?,
            val totalCount: String?,
            val body: String?,
            val timeStamp: String?,
            val packageStr: String?,
            val appid: String?,
            val sign: String?,
            val partnerid: String?,
            val prepayid: String?,
            val nonceStr: String?
    )
}
