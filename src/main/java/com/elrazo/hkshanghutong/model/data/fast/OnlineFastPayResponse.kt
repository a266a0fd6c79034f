/*
 * Models the reply to an online fast-pay request by placing an OnlinePayInfo payload inside the
 * generic BaseResponse wrapper.
 */
package com.elrazo.hkshanghutong.model.data.fast

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OnlineFastPayResponse  : BaseResponse<OnlineFastPayResponse.OnlinePayInfo>(){

    /**
     * Every field is a nullable String except aliTradeNum, which Kotlin types as non-null.
     */
    data class OnlinePayInfo ( val code: String?, val msg: String?, val needSignUp: String?, val url: String?,
                               val faceAuthAble: String?, val tradeNum: String?, val tranStatus: String?,
                               val urlMessage: String?, val aliTradeNum: String)
}
