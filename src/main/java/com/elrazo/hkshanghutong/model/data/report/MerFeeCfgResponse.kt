/*
 * Defines a response type on BaseResponse whose payload holds a code, a message and a nullable
 * list of fee configuration items.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MerFeeCfgResponse: BaseResponse<MerFeeCfgResponse.MerFeeCfgInfo>() {
    data class MerFeeCfgInfo(
    val code: String?,
    val msg: String?,
    val merFeeCfg: List<MerFeeCfgItemInfo>?
    )

    /**
     * Each item carries three nullable strings, which this class does not check.
     */
    data class MerFeeCfgItemInfo(
            val productType: String?,
            val profitType: String?,
            val rateCode: String?
    )
}
