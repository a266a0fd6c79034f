/*
 * Response model whose BaseResponse payload is the nested info class, carrying a code, a message
 * and the wechatRealAuthUrl string.
 */
package com.elrazo.hkshanghutong.model.data.college

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class QueryWechatMerchantRealAuth :
    BaseResponse<QueryWechatMerchantRealAuth.QueryWechatMerchantRealAuthInfo>() {

    data class QueryWechatMerchantRealAuthInfo(
        val code: String,
        val msg: String,
        val wechatRealAuthUrl: String
    )
}
