/*
 * Describes the payload for a listing of activity orders across an office: ActiveAllOfficeInfo
 * holds the summary fields (office code, settled and unsettled totals, paging counts) and a
 * resultList of AllOfficeInfo rows. ActiveAllOfficeResponse passes that summary type to
 * BaseResponse, so the rows sit nested inside it.
 */
package com.elrazo.hkshanghutong.model.data.home.hdcx

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ActiveAllOfficeResponse : BaseResponse<ActiveAllOfficeResponse.ActiveAllOfficeInfo>() {

    /**
     * The amount fields are nullable strings rather than numbers, so any sum or comparison must
     * parse them first, while totalCount and totalPage are plain non-null Ints.
     */
    data class ActiveAllOfficeInfo(
            val code: String?,
            val msg: String?,
            val officeCode: String?,
            // 总结算金额
            val settleAmt: String?,
            // 总未结算金额
            val noSettleAmt: String?,
            val totalCount: Int,
            val totalPage: Int,
            val resultList: MutableList<AllOfficeInfo>
    )

    /**
     * Each row is one order, and every field is a nullable String, including counts and money such
     * as openCnt and rewardAmt, so display code must handle null and do its own number parsing.
     */
    data class AllOfficeInfo(
            // 订单号
            val orderCode: String?,
            // 商户号
            val merCode: String?,
            // 商户姓名
            val merName: String?,
            // 活动编号
            val activeCode: String?,
            // 活动名称
            val activeName: String?,
            // 活动类型
             val activeType: String?,
            // 结算类型
            val settleType: String?,
            // 渠道编号
            val channelCode: String?,
             // 渠道名称
            val channelName: String?,
            // 商品编号
            val productCode: String?,
            // 商品名称
            val productName: String?,
            // 商品类型
            val productType: String?,
            // 入网编号
            val productNO: String?,
            // 唯一编号
             val productSN: String?,
            // 开通/申办时间
             val activeDate: String?,
            // 订单金额
            val totalAmt: String?,
            // 申办份数/开通台数
            val openCnt: String?,
            // 返现/分润金额
             val rewardAmt: String?,
            // 结算状态
            val settleStatus: String?

    )


}
