/*
 * Defines a BaseResponse whose payload holds only two nullable read-only strings, code and msg,
 * with no logic of its own.
 */
package com.elrazo.hkshanghutong.model.data.report.individualMerchants

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class CompanyAccessResponse : BaseResponse<CompanyAccessResponse.CompanyAccessResponseInfo>() {
    data class CompanyAccessResponseInfo(
        val code : String?,
        val msg : String?
    )
}
