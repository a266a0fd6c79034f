/*
 * Defines a response type on BaseResponse whose payload holds a code, a message and a nullable
 * list of merchant category entries.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MerMccTypeResponse: BaseResponse<MerMccTypeResponse.MerMccTypeInfo>() {
    data class MerMccTypeInfo(
        val code: String?,
        val msg: String?,
        val merMccInfo: List<MerMccTypeItemInfo>?
    )

    /**
     * All six fields are nullable, so any reader, including one checking delFlag, must handle
     * missing values.
     */
    data class MerMccTypeItemInfo(
        val code: String?,
        val mccType: String?,
        val name: String?,
        val id: String?,
        val delFlag: String?,
        val customCode: String?
    )
}
