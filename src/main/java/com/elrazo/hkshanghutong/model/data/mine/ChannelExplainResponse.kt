/*
 * Response model that passes its nested info class to BaseResponse as the payload type; the
 * payload carries a nullable result code and message plus two nullable image URL strings.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ChannelExplainResponse : BaseResponse<ChannelExplainResponse.ChannelExplainResponseInfo>() {
    data class ChannelExplainResponseInfo(
        /**
         * 处理返回码
         */
        val code: String?,
        /**
         * 处理返回结果
         */
        val msg: String?,
        val imgUrl: String?,
        val bankImgUrl: String?
    )
}
