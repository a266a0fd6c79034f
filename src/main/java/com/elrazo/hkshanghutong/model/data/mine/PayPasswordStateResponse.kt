/*
 * Declares the pay-password state response as a BaseResponse typed on the nested PayPasswordInfo.
 * A second nested class, PayPasswordItem, holds the wider set of password, amount-check,
 * SMS-threshold and KYC fields.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class PayPasswordStateResponse : BaseResponse<PayPasswordStateResponse.PayPasswordInfo>() {

    /**
     * Every field is a nullable String, including amounts and flags. Callers must null-check each
     * one and parse numbers or compare flag strings themselves.
     */
    data class PayPasswordItem(
            /*
            * 商户编号
            * */
            val memberCode: String?,
            /*
            * 是否启动支付密码
            * */
            val payPasswdStatus: String?,
            /*
            * 支付密码金额校验开关
            * */
            val checkAmount: String?,
            /*
            * 校验金额
            * */
            val payPasswdMAX: String?,
            /*
            *商户KYC审核状态
            * */
            val status: String?,
            /*
            * 支付密码设置状态 N:未设置，Y：已设置
            * */
            val passwdStatus: String?,
            /*
            * 短信金额阈值
            * */
            val smsAmount: String?,
            /*
            * 最近一次支付密码修改日期
            * */
            val modifyLastDate: String?,
            /*
            * 响应信息
            * */
            val resMsg: String?
    )


    /**
     * Only passwdStatus is declared non-null here, so callers need null checks on code and msg but
     * not on the status.
     */
    data class PayPasswordInfo(/*
    * 返回码
    * */
            val code: String?,
            /*
            * 返回信息
            * */
            val msg: String?,
            /*
            * 支付密码设置状态
            * */
            val passwdStatus: String)
}
