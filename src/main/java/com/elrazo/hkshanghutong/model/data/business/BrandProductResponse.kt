/*
 * Models a brand product list reply. BaseResponse carries one BrandProductInfo, whose resultList
 * holds BrandProductItemInfo entries, and each entry has its own list of ActiveInfo activities.
 * The product items and activities are Serializable, but the outer BrandProductInfo wrapper is
 * not.
 */
package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * @description：品牌产品列表数据封装
 */
class BrandProductResponse : BaseResponse<BrandProductResponse.BrandProductInfo>() {

    /**
     * @description：活动信息数据
     * @param activeCode 活动code
     * @param activeDesc 活动描述
     * @param activeName 活动名称
     * @param activeType 活动类型
     * @param beginDate 活动开始时间
     * @param endDate 活动结束时间
     * @param settleType 结算方式
     */
    data class ActiveInfo(
        val activeName: String?,
        val settleType: String?,
        val activeType: String?,
        val beginDate: String?,
        val endDate: String?,
        val activeDesc: String?,
        val activeCode: String
    ) :Serializable

    /**
     * One product entry. activeList is declared non-null, while every other field is a nullable
     * String.
     */
    data class BrandProductItemInfo(
        val productCode: String?,
        val activeList:List<ActiveInfo>,
        val productName: String?,
        val productType: String?,
        val productNO: String?
    ) :Serializable

    /**
     * The reply payload: totalPage and totalCount are non-null Ints, and resultList holds the
     * product items.
     */
    data class BrandProductInfo(
        val officeCode: String?,
        val channelCode: String?,
        val channelName: String?,
        val code: String?,
        val msg: String?,
        val totalPage: Int,
        val totalCount: Int,
        val resultList: List<BrandProductItemInfo>
    )


}
