/*
 * Response for a brand channel listing, whose payload holds an office code, status code and
 * message, paging totals and the channel entries.
 */
package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class BrandInfoResponse : BaseResponse<BrandInfoResponse.BrandInfo>() {
    /**
     * Unlike BaseListResponse, the paging totals here have no defaults and resultList is declared
     * non-nullable.
     */
    data class BrandInfo(
            val officeCode: String?,
            val code: String?,
            val msg: String?,
            val totalPage: Int,
            val totalCount: Int,
            val resultList: List<BrandItemInfo>
    )

    /**
     * One channel entry, with its code, name, type and Status, all nullable.
     */
    data class BrandItemInfo(
            val channelCode: String?,
            val channelName: String?,
            val channelType: String?,
            val Status: String?
    )
}
