/*
 * Response model for a paged product list, wrapped by BaseResponse with GoodsInfo as its payload.
 * GoodsInfo pairs page and record totals with resultList, whose GoodsItemInfo entries each
 * describe one product.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class GoodsResponse : BaseResponse<GoodsResponse.GoodsInfo>() {
    /**
     * totalPage  总页数
     * totalCount  总条数
     */
    data class GoodsInfo (val code: String?,
                          val msg: String?,
                          val totalPage: Int,
                          val totalCount: Int,
                          val resultList: List<GoodsItemInfo>)

    /**
     * Amounts, limits and counts arrive as nullable strings, so callers must parse them before
     * doing arithmetic. Serializable lets a whole item be stored through Java serialization, for
     * example as an Intent extra.
     */
    data class GoodsItemInfo(val channelCode: String?,
                             val channelName: String?,
                             val productCode: String?,
                             val productName: String?,
                             val productType: String?,
                             val productNO: String?,
                             val unitAmt: String?,
                             val unitType: String?,
                             val buyMinCnt: String?,
                             val buyMaxCnt: String?,
                             val productLeftCnt: String?,
                             val productSaleCnt: String?,
                             val productImgURL: String?,
                             val remarks: String) : Serializable
}
