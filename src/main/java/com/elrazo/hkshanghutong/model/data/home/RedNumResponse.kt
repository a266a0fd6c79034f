/*
 * Unread-message and unclaimed red-packet counts arrive in data; an omitted count stays 0 and an
 * omitted msg reads as "".
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 未读消息数与未领取红包数
 */
class RedNumResponse : BaseResponse<RedNumResponse.RedNumInfo>() {

    data class RedNumInfo(
            val code: String? = null,
            val msg: String = "",
            val unReardMsgNum: Int = 0,
            val unOpenCpnNum: Int = 0
    )
}
