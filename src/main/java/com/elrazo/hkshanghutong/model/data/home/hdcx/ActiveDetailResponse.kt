/*
 * Models the payload of an activity detail query: BaseResponse is typed with ActivateDetailInfo,
 * which carries paging totals, office and activity codes and a list of per-merchant DetailInfo
 * rows.
 */
package com.elrazo.hkshanghutong.model.data.home.hdcx

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ActiveDetailResponse : BaseResponse<ActiveDetailResponse.ActivateDetailInfo>() {

    /**
     * The payload has its own code and msg fields, and resultList is a MutableList, so holders can
     * add or remove rows in place.
     */
    data class ActivateDetailInfo(val code: String, val msg: String,// 状态码 消息主体
                                  val officeCode: String,// 代理编号
                                  val activeCode: String,// 活动编号
                                  val totalCount: Int,// 总记录数
                                  val totalPage: Int,// 总页数
                                  val resultList: MutableList<DetailInfo>, //返回多个活动列表信息主体
                                  val activeType: String //活动类型
    )

    /**
     * Every amount and count here is a String, so it must be parsed before any arithmetic.
     */
    data class DetailInfo(val busName: String, // 商家名称
                          val openAmt: String,
                          val openRewardAmt: String,// 开通产品奖励金额
                          val openCnt: String,// 开店数量
                          val cntRewardAmt: String,
                          val type: String,//产品类型
                          val totalAmt: String, // 累计金额
                          val txnRewardAmt: String,// 交易奖励金额
                          val remarks: String,// 备注
                          val activeListURL: MutableList<String>, // 活动列表url
                          val activeListdetailURL: MutableList<String>  // 活动列表详情url
    )
}
