package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * 消息公告列表
 */
class QueryCltNoticeMagListResponse : BaseResponse<QueryCltNoticeMagListResponse.QueryCltNoticeMagListInfo>() {

    /**
     * The fail callbacks take msg as non-null text, so a missing msg reads as "".
     */
    data class QueryCltNoticeMagListInfo(
            val code: String? = null,
            val msg: String = "",
            val cltNoticeMagLists: List<NoticeMagListItemInfo> = emptyList()
    )

    /**
     * One notice; passed to the detail screen as a Serializable. isShow "1" puts it in the
     * home marquee.
     */
    data class NoticeMagListItemInfo(
            val ntsCont: String?,
            val ntsName: String?,
            val isShow: String?,
            val upDate: String?
    ) : Serializable
}
