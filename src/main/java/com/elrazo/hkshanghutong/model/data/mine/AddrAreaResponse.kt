package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * Paged area list. resultList and the page totals are declared non-null, while code and msg may be
 * null.
 */
class AddrAreaResponse : BaseResponse<AddrAreaResponse.AddrAreaInfo>() {

    /**
     * code	String	200	返回码
    msg	String	返回提示信息
    totalPage	Integer	1	总页数
    totalCount	Integer	2	总记录数
     */
    data class AddrAreaInfo (
        val code: String?,
        val msg: String?,
        val totalPage: Int,
        val totalCount: Int,
        val resultList: List<AddrAreaItemInfo>
    )

    data class AddrAreaItemInfo (
        val code: String?,
        val name: String?
    )

}
