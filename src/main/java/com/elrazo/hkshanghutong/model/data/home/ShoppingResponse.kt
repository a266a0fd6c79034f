/*
 * Models the shopping-cart reply as a BaseResponse typed with ShoppingInfo, which carries the
 * paging totals and the list of cart entries as ShoppingItemInfo. Prices, counts and limits arrive
 * as nullable strings, so callers must parse them and handle null themselves.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * 购物车
 */
class ShoppingResponse : BaseResponse<ShoppingResponse.ShoppingInfo>() {

    /**
     * Only the entry list and the two page counts are non-nullable; the list is mutable, so
     * entries can be removed or added in place.
     */
    data class ShoppingInfo(
        val officeCode: String?,
        val code: String?,
        val msg: String?,
        val totalPage: Int,
        val totalCount: Int,
        val activeList: MutableList<ShoppingItemInfo>)

    /**
     * buyCnt, totalAmt and cartTime are var, so a quantity change can be written back into the
     * entry. Because this is a data class, equals and hashCode also change when they do. Only this
     * class implements Serializable, not ShoppingInfo.
     */
    data class ShoppingItemInfo(
        /**
         * 购物车流水
         */
        val cartOrderCode: String?,

        /**
         * 渠道编码
         */
        val channelCode: String?,

        /**
         * 渠道名称
         */
        val channelName: String?,

        /**
         * 商品编号
         */
        val productCode: String?,

        /**
         * 商品名称
         */
        val productName: String?,

        /**
         * 商品类型
         */
        val productType: String?,

        /**
         * 商品编号
         */
        val productNO: String?,

        /**
         * 商品单价
         */
        val unitAmt: String?,

        /**
         * 商品单位
         */
        val unitType: String?,

        /**
         * 购买数量
         */
        var buyCnt: String?,

        /**
         * 总价
         */
        var totalAmt: String?,

        /**
         * 加入购物车日期
         */
        val cartDate: String?,

        /**
         * 加入购物车时间
         */
        var cartTime: String?,

        /**
         * 商品图片
         */
        val productListURL: String,

        /**
         * 商品限购
         */
        val buyMinCnt: String?,

        /**
         * 商品限购
         */
        val buyMaxCnt: String?,

        /**
         * 商品库存
         */
        val productLeftCnt: String?,

        /**
         * 商品销量
         */
        val productSaleCnt: String?,

        val productDesc: String?
    ) : Serializable

}
