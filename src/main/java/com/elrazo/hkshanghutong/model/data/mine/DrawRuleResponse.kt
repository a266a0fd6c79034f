/*
 * Response model whose payload is one name and description pair; both fields are var, so they can
 * be reassigned.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class DrawRuleResponse : BaseResponse<DrawRuleResponse.DrawRuleInfo>() {
    data class DrawRuleInfo(
        var name: String?,
        var desc: String?
    )
}
