/*
 * Defines a response type on BaseResponse whose payload holds a code, a message, paging totals and
 * a nullable list of policy items.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class PolicyCfgResponse: BaseResponse<PolicyCfgResponse.PolicyCfgInfo>() {
    /**
     * Both paging totals are nullable strings, so callers must convert them before doing
     * arithmetic.
     */
    data class PolicyCfgInfo(
        val code: String?,
        val msg: String?,
        val totalPage: String?,
        val totalCount: String?,
        val merPolicyCfgList: List<PolicyCfgItemInfo>?
    )

    data class PolicyCfgItemInfo(
            val policyName: String?,
            val depositFlag: String?,
            val policyCode: String?
    )
}
