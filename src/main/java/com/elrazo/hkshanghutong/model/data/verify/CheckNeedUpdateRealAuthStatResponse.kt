/*
 * Declares whether real-name verification must be redone, typed over the nested status record.
 */
package com.elrazo.hkshanghutong.model.data.verify

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 校验是否重新实名认证
 */
class CheckNeedUpdateRealAuthStatResponse :
    BaseResponse<CheckNeedUpdateRealAuthStatResponse.CheckNeedUpdateRealAuthStatInfo>() {
    /**
     * Unlike UserInfo, not Serializable; status is a String.
     */
    data class CheckNeedUpdateRealAuthStatInfo(
        val code: String,
        val msg: String,
        val centerUid: String,
        val status: String
    )
}
