/*
 * Holds the reply listing upgrade rules toward a target member level in a region, with one
 * RuleInfo per rule in resultList.
 */
package com.elrazo.hkshanghutong.model.data.home.hysj

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MemberRuleResponse: BaseResponse<MemberRuleResponse.MemberRuleInfo>() {
    data class MemberRuleInfo(
            val code: String?, //返回码
            val msg: String?, //信息
            val officeCode: String?, //区域代号
            val officeName: String?, //区域名称
            val mbrCode: String?, //目标等级代号
            val resultList: List<RuleInfo> //规则列表

    )

    /**
     * Every threshold is a nullable string, so checking a recharge against beginAmt and endAmt, or
     * counts against their limits, needs a null check and parsing first.
     */
    data class RuleInfo(
            val mbrRuleCode: String?, //规则编号
            val upType: String?, //升级类型
            val beginAmt: String?, //充值金额起
            val endAmt: String?, //充值金额止
            val openDeviceCnt: String?, //开通设备数
            val openMerCnt: String?, //开通商户数
            val openSonOfficeCnt: String?, //开通子代理数
            val raskDays: String?, //截止天数
            val status: String? //规则状态
    )
}
