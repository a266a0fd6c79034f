/*
 * Declares an online pay response. BaseResponse carries the nested record, and all its fields,
 * faceAuthable and url included, are nullable Strings.
 */
package com.elrazo.hkshanghutong.model.data.quick

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OnlinePayResponse : BaseResponse<OnlinePayResponse.OnlinePayInfo>() {

    data class OnlinePayInfo constructor(
            val code: String?,
            val msg: String?,
            val orderCode: String?,
            val faceAuthable: String?,
            val url:String?
    )
}
