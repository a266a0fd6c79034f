/*
 * Defines the data carried by a merchant base-info response. MerchantBaseInfo is the payload type
 * handed to BaseResponse, and its list field holds TermList entries. Every MerchantBaseInfo field
 * has a default value, so an instance can be built with no arguments.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * Only supplies MerchantBaseInfo as the type argument of BaseResponse and adds no members of its
 * own.
 */
class MerchantBaseInfoResponse : BaseResponse<MerchantBaseInfoResponse.MerchantBaseInfo>() {

    /**
     * Most fields are nullable and default to an empty string, so null and empty can both occur.
     * The exceptions are bankAreaName, a non-null String, and list, which starts as an empty
     * mutable list.
     */
    data class MerchantBaseInfo(

            // 开户账户名称
            var accName : String? = "",
            // 开户银行账号
            var accNum : String? = "",
            // 账户类型
            var accType : String? = "",
            // 经营地址
            var address : String? = "",
            // 区名称
            var areaName : String? = "",
            // 开户银行所在区名称
            var bankAreaName : String = "",
            // 开户银行所在市名称
            var bankCityName : String? = "",
            // 开户银行
            var bankName : String? = "",
            // 开户支行
            var bankNameBranch : String? = "",
            // 银行所在省行名称
            var bankProvName : String? = "",
            // 市名称
            var cityName : String? = "",
            // 結果
            var code : String? = "",
            // 返回创建时间
            var createHisTime : String? = "",
            // 法人是否认证
            var isFaceAuth : String? = "",
            // 法人姓名
            var legalPerson : String? = "",
            // 法人联系方式
            var legalPhone : String? = "",
            // 终端集合
            var list : MutableList<TermList> = mutableListOf(),
            // 商户号
            var merNum : String? = "",
            // 商户名称
            var mercName : String? = "",
            // 信息
            var msg : String? = "",
            // 省名称
            var provName : String? = "",
            //  使用状态
            var useStatus : String? = "",
            //  结算状态
            var settleStatus : String? = ""


    )

    /**
     * Both fields are non-null vals without defaults, so each entry needs a bind time and a serial
     * number.
     */
    data class TermList(
            // 绑定商户时间
            val bindMercTime: String,
            //  终端机具号
            val termSerialNo: String
    )
}
