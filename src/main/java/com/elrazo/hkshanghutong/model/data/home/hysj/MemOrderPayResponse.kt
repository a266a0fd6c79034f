package com.elrazo.hkshanghutong.model.data.home.hysj

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/** * 会员订单支付接口(会员支付一)
{
"code":"SUC",
"body":"test",
"officeCode":"BRANCH01",
"officeName":"分公司一",
"mbrCode":"VIP",
"mbrName":"VIP01",
"mbrAmt":"1",
"disAmt":"0",
"status":"1",
"orderCode":"B20180806020756171346"
"appid": "YOUR_WECHAT_APP_ID",
"sign": "YOUR_SIGN",
"partnerid": "YOUR_PARTNER_ID",
"prepayid": "YOUR_PREPAY_ID",
"nonceStr": "1533522121609",
"timeStamp": "1533522121",
"package":"Sign=WXPay",
}
 */
class MemOrderPayResponse : BaseResponse<MemOrderPayResponse.MemOrderPayInfo>() {

    /**
     * @property code String 返回码
     * @property msg String 返回信息
     * @property body String 会员简介
     * @property officeCode String 分公司code
     * @property officeName String 分公司名称
     * @property mbrCode String 会员code
     * @property mbrName String 会员名称
     * @property mbrAmt String 金额单位：分
     * @property disAmt String 优惠费用单位：分
     * @property status String 支付状态： 0 待支付 1 已支付 2 支付失败
     * @property orderCode String 订单号
     * @property appid String
     * @property sign String
     * @property partnerid String
     * @property prepayid String
     * @property nonceStr String
     * @property timeStamp String
     * @property packageStr String
     */
    data class MemOrderPayInfo(val code: String?, val msg: String?, val body: String?, val officeCode: String?,
                               val officeName: String?, val mbrCode: String?, val mbrName: String?,
                               val mbrAmt: String?, val disAmt: String?, val status: String?, val orderCode: String?,
                               val timeStamp: String?, val packageStr: String?,
                               val appid: String?, val sign: String?, val partnerid: String?, val prepayid: String?,
                               val nonceStr: String?
    )
}
