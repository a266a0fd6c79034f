/*
 * Models the reply listing payment methods: BaseResponse wraps PayTypeInfo, whose resultList holds
 * PayTypeItemInfo choices.
 */
package com.elrazo.hkshanghutong.model.data.order

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class PayTypeResponse : BaseResponse<PayTypeResponse.PayTypeInfo>() {


    data class PayTypeInfo(
            val officeCode: String?,
            val code: String?,
            val msg: String?,//请求结果
            val totalPage: String?,
            val totalCount: String?,
            val resultList: MutableList<PayTypeItemInfo>)

    /**
     * Only isCheck is mutable and non-nullable, so the selection can be toggled on an item in
     * place.
     */
    data class PayTypeItemInfo(
            val amount: String?,//应支付金额
            val payCode: String?,//支付方式编号
            val payName: String?,//支付方式名称
            val status: String?,//是否可用
            val payPhotoURL: String?,//地址
            var isCheck:Boolean //是否选择
    )

}
