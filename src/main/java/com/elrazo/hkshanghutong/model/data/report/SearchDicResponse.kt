/*
 * Response model whose BaseResponse payload is SearchDicInfo: a code, a message and a non-null
 * sysDict list of entries.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class SearchDicResponse : BaseResponse<SearchDicResponse.SearchDicInfo>() {
    data class SearchDicInfo(
        val code: String?,
        val msg: String?,
        val sysDict: MutableList<SearchDicItemInfo>
    )

    /**
     * One sysDict entry; every field is nullable, and sort is held as a String.
     */
    data class SearchDicItemInfo(
        val delFlag: String?,
        val description: String?,
        val label: String?,
        val sort: String?,
        val type: String?,
        val value: String?,
        val parentId: String?
    )
}
