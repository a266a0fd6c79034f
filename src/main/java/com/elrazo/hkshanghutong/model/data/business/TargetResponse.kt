/*
 * Models a target reply whose BaseResponse payload carries a nullable name and phone.
 */
package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class TargetResponse : BaseResponse<TargetResponse.TargetInfo>() {
    data class TargetInfo(
            val name: String?,
            val phone: String?
    )
}
