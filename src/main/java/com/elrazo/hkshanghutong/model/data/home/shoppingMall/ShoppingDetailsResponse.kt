/*
 * Models the product-detail reply, where BaseResponse carries one ShoppingDetailsInfo with prices,
 * purchase limits, channel, image lists and a list of ActiveListInfo activities. Both classes
 * implement Serializable, so a details object can go through Java serialization whole, and that
 * depends on every nested type staying Serializable.
 */
package com.elrazo.hkshanghutong.model.data.home.shoppingMall

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * @Description: 商品详情
 *
 */
class ShoppingDetailsResponse : BaseResponse<ShoppingDetailsResponse.ShoppingDetailsInfo>() {
    /**
     * Amounts and buy counts arrive as nullable strings, so callers parse them, turning a
     * buyMinCnt of "1" into 1, and must handle null.
     */
    data class ShoppingDetailsInfo(
        val code: String?,
        val msg: String?,
        val unitAmt: String?,
        val marketAmt: String?,
        val buyMaxCnt: String?,
        val buyMinCnt: String?,
        val channelName: String?,
        val channelUid: String?,
        val activeList: List<ActiveListInfo>,
        val productBannerImgList: List<String>,
        val productImgDetailList: List<String>,
        val productImgUrl: String?,
        val productName: String?,
        val productDesc: String?,
        val productTypeUid: String?,
        val productUid: String?
    ): Serializable
    //活动信息
    data class ActiveListInfo(
        val activeCode: String?,
        val activeName: String?,
        val activeDesc: String?,
        val activeUid: String?,
        val activeUrl: String?,
        val beginDate: String?,
        val endDate: String
    ): Serializable
}
