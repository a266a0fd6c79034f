/*
 * Models a paged list of shop products carried inside a BaseResponse. The payload has a status
 * code, a message, page totals and the list of product entries.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class ActiveShopListResponse : BaseResponse<ActiveShopListResponse.ActiveShopListInfo>() {

    /**
     * resultList is the only collection here and is declared non-null, so an empty page is an
     * empty list.
     */
    data class ActiveShopListInfo(
            val code: String?,
            val msg: String?,
            val totalPage: Int,
            val totalCount: Int,
            val resultList: List<ActiveShopInfo>
    )

    /**
     * Serializable lets a single product entry be passed wherever Java serialization is required.
     */
    data class ActiveShopInfo(
            val productImgURL: String?,
            val sort: String?,
            val productName: String?,
            val unitAmt: String?,
            val unitType: String?,
            val productCode: String?,
            val channelName: String?,
            val productType: String?,
            val productNO: String?,
            val remarks: String?,
            val channelCode: String?
    ) : Serializable
}
