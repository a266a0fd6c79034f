/*
 * Types a BaseResponse whose payload carries a nullable code, message and developCodeUrl string.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class DevelopCodeUrlResponse : BaseResponse<DevelopCodeUrlResponse.DevelopCodeUrlInfo>() {
    data class DevelopCodeUrlInfo(
        val code: String?,
        val msg: String?,
        val developCodeUrl: String?
    )
}
