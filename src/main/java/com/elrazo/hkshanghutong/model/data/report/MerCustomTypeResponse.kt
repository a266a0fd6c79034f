/*
 * Response model for a merchant's customer number list, typed as a BaseResponse of
 * MerCustomTypeInfo, which holds a code, a message and a nullable list of MerCustomItemInfo
 * entries.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * description:商户客户号列表Response
 */
class MerCustomTypeResponse : BaseResponse<MerCustomTypeResponse.MerCustomTypeInfo>() {

    data class MerCustomTypeInfo(
        val code: String?,
        val msg: String?,
        val merCustType: List<MerCustomItemInfo>?
    )

    /**
     * Serializable, so an entry can be passed on through Java serialization.
     */
    data class MerCustomItemInfo(
        val customName: String?,
        val id: String?,
        val delFlag: String?,
        val customCode: String?
    ): Serializable
}
