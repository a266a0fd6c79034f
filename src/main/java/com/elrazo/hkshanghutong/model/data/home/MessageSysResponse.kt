/*
 * Declares a system message response as BaseResponse typed with MessageSysInfo, holding nullable
 * desc, date and content strings.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MessageSysResponse : BaseResponse<MessageSysResponse.MessageSysInfo>() {
    data class MessageSysInfo(
            val desc: String?,
            val date: String?,
            val content: String?

    )
}
