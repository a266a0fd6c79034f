/*
 * Response model for the home page earnings summary: the payload carries its own code and message
 * alongside three monthly figures, all kept as nullable strings.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * Desc 首页盈利情况
 */
class HomeEarnResponse : BaseResponse<HomeEarnResponse.HomeEarnInfo>() {
    data class HomeEarnInfo (val code: String?,
                             val msg: String?,
                             val monthAddOffice: String?,
                             val monthEarn: String?,
                             val monthOpen: String?)
}
