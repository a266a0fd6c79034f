package com.elrazo.hkshanghutong.model.data.payment.aggregate

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * The payload carries its own code and msg. Every field is a non-null String, so amount must be
 * parsed before any arithmetic.
 */
class PaySignUpResponse : BaseResponse<PaySignUpResponse.PaySignUpInfoItem>() {
    /**
     *	amount	String	交易金额
     *	channelMerchantNo	String	商户号
     *	code	String	返回码
     *	msg	String	响应信息
     *	reportStatus	String
     *	tradeNum	String	流水号
     *	tranStatus	String
     *	url	String	收银台链接
     */

    data class PaySignUpInfoItem(
        val code: String,
        val msg: String,
        val amount: String,
        val channelMerchantNo: String,
        val reportStatus: String,
        val tradeNum: String,
        val tranStatus:String,
        val url:String
    )
}
