/*
 * Holds the reply for a member-level upgrade: one flat record with level, list price, actual
 * price, status and order code.
 */
package com.elrazo.hkshanghutong.model.data.home.hysj

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MemberResponse: BaseResponse<MemberResponse.MemberInfo>() {
    /**
     * The amounts arrive as nullable strings, so compare mbrAmt with disAmt only after parsing.
     */
    data class MemberInfo(
            val code: String?, //返回码
            val msg: String?, //信息
            val body: String?, //返回体
            val officeCode: String?, //区域代号
            val officeName: String?, //代理商名称
            val mbrCode: String?, //商户所属会员等级编号
            val mbrName: String?, //商户所属会员等级名称
            val mbrAmt: String?, //升级原价
            val disAmt: String?, //实际升级金额
            val status: String?, //升级状态
            val orderCode: String? //订单编号
    )
}
