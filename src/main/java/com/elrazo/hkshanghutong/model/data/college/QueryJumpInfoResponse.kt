/*
 * Binds BaseResponse to QueryJumpInfo, a list of JumpInfoListItem entries that each hold a name, a
 * jumpUrl and a sort value.
 */
package com.elrazo.hkshanghutong.model.data.college

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class QueryJumpInfoResponse : BaseResponse<QueryJumpInfoResponse.QueryJumpInfo>() {

    /**
     * Only jumpInfoList is mutable (var), and it is non-nullable.
     */
    data class QueryJumpInfo(
        val code: String?,
        val msg: String?,
        var jumpInfoList: List<JumpInfoListItem>
    )

    data class JumpInfoListItem(
        val funFlag: String?,
        val funService: String?,
        val jumpUrl: String?,
        val name: String?,
        val sort: String?
    )
}
