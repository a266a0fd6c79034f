/*
 * Declares a share message response as BaseResponse typed with MessageShareInfo; money and every
 * other field are held as nullable strings.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MessageShareResponse : BaseResponse<MessageShareResponse.MessageShareInfo>(){
    data class MessageShareInfo(
            val desc: String?,
            val date: String?,
            val money: String?,
            val merchant: String?,
            val sn: String?
    )
}
