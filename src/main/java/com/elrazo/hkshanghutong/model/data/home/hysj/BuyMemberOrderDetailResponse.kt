package com.elrazo.hkshanghutong.model.data.home.hysj

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

/**
 *{
"code":"SUC",
"body":"非常品牌会员",
"officeCode":"BRANCH05",
"officeName":"测试分公司",
"mbrCode":"VIPPLUS",
"mbrName":"非常品牌会员",
"mbrAmt":"78000",
"disAmt":"40000",
"status":"0",
"orderCode":"B20180808015741857049"
}
 */
class BuyMemberOrderDetailResponse : BaseResponse<BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo>() {
    /**
     * @property code 返回码
     * @property msg 返回信息
     * @property body String 会员简介
     * @property officeCode String 分公司编码
     * @property officeName String 分公司名称
     * @property mbrCode String 会员编码
     * @property mbrName String 会员名称
     * @property mbrAmt String 订单金额(单位:分)
     * @property status String 支付状态
     * @property orderCode String 订单号
     */
    data class BuyMemberOrderDetailInfo(val code: String?, val msg: String?, val body: String?, val officeCode: String?,
                                        val officeName: String?, val mbrCode: String?, val mbrName: String?,
                                        val mbrAmt: String?, val disAmt: String?, val status: String?, val orderCode: String?) : Serializable
}
