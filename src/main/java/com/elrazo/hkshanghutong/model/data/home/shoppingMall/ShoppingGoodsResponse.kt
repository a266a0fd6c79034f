/*
 * Models a paged goods-list response. BaseResponse is typed with GoodsInfo, which carries page and
 * count totals plus a list of GoodsItemInfo entries, and each entry may hold GoodsItemTagItemInfo
 * tags. The item and tag classes are Serializable, but GoodsInfo is not.
 */
package com.elrazo.hkshanghutong.model.data.home.shoppingMall

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class ShoppingGoodsResponse : BaseResponse<ShoppingGoodsResponse.GoodsInfo>() {

    /**
     * resultList is declared non-nullable, unlike the nullable tagList on each item.
     */
    data class GoodsInfo(
        val code: String?,
        val msg: String?,
        val totalPage: Int,
        val totalCount: Int,
        val resultList: List<GoodsItemInfo>
    )

    /**
     * changeText is the only mutable field and defaults to an empty string; every other field is
     * read-only.
     */
    data class GoodsItemInfo(
        val coverPhoto: String?,
        val marketAmt: String?,
        val productDesc: String?,
        val productName: String?,
        val productTypeUid: String?,
        val productUid: String?,
        val shopUpCnt: Int?,
        val sort: Int?,
        val unitAmt: String?,
        val tagList: List<GoodsItemTagItemInfo>?,
        var changeText: String? = ""
    ) : Serializable

    /**
     * 标签信息
     */
    data class GoodsItemTagItemInfo(
        val tagName: String?
    ) : Serializable
}
