/*
 * Defines a BaseResponse whose payload holds three nullable read-only strings, code, msg and
 * status, with no logic of its own.
 */
package com.elrazo.hkshanghutong.model.data.report.individualMerchants

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class RealNameStatusResponse: BaseResponse<RealNameStatusResponse.RealNameStatusInfo>() {
    data class RealNameStatusInfo(
        val code: String?,
        val msg: String?,
        val status: String?
    )
}
