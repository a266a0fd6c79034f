/*
 * Describes the reply to sending a receipt: a BaseResponse whose ReceiptInfo payload holds a code,
 * a message, a data string and a Boolean success flag.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ReceiptResponse : BaseResponse<ReceiptResponse.ReceiptInfo>() {
    /*
   功能描述: 发回单
   */
    data class ReceiptInfo(
            /**
             * 返回码
             */
            val code: String,

            /**
             * 返回数据
             */
            val data: String,

            /**
             * 返回提示信息
             */
            val msg: String,

            /**
             * 交易结果
             */
            val success: Boolean
    )
}
