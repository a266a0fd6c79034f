/*
 * Models an online payment response. Its OnlinePayInfo payload holds a result code, message, trade
 * number, transaction status and face-authentication flags, all as nullable strings.
 */
package com.elrazo.hkshanghutong.model.data.idpay

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OnlineIdPayResponse : BaseResponse<OnlineIdPayResponse.OnlinePayInfo>() {
    data class OnlinePayInfo(
        val code: String?,
        val msg: String?,
        val needSignUp: String?,
        val additionalInfo: String?,
        val faceAuthAble: String?,
        val tradeNum: String?,
        val tranStatus: String?,
        val isFaceAuth: String?
    )
}
