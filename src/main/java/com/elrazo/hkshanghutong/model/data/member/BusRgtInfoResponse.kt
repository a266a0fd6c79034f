/*
 * Models the member-rights response as nested data: a MemberRightsInfo payload holds a list of
 * merchants, each merchant holds a list of rights, and each right holds rule-level conditions and
 * cost channels. Every class is Serializable, so the whole tree can be passed where Java
 * serialization is needed. Flags, amounts, levels and statuses are all nullable strings, so
 * callers must null-check and parse them (for example isVip "1" versus "0") before comparing. The
 * lists are non-null mutable types.
 */
package com.elrazo.hkshanghutong.model.data.member

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * MemberRightsInfo is given as BaseResponse's type argument, which makes it this response's
 * payload type. The nested classes are named through this outer class, for example
 * BusRgtInfoResponse.BusInfoItem.
 */
class BusRgtInfoResponse: BaseResponse<BusRgtInfoResponse.MemberRightsInfo>() {

    //会员权益
    data class MemberRightsInfo(
            val code:String?,
            val msg:String?,
            val busInfoList: MutableList<BusInfoItem>
    ): Serializable

    //商户会员权益
    data class BusInfoItem(
            val busCode:String?,//商户号
            val busName:String?,//商户名称
            val currentLevel:String?,//商户等级
            val busRgtList: MutableList<BusRgtInfoItem>,//商户权益列表 元素定义BusRgtInfoItem
            val isVip:String?,//是否VIP  0=否(非VIP)、1=是(VIP)
            val openVipAmt:String?,//开通VIP金额
            val vipRtgImgUrl:String?,//VIP植入广告图URL
            val rgtVersion:String?,//当前版本权益版本 如V1
            val vipRemarks:String?,//VIP说明文字 用于分享VIP权益时复制
            val vipRuleDesc:String?//VIP额度计算规则说明  如发放额度满足什么条件则是VIP
    ): Serializable



    //商户兑换的权益明细
    data class  BusRgtInfoItem(
            val backImg:String?,//权益背景图片
            val costValue:String?,//消耗值
            val costDesc:String?,//消耗值描述
            val detailImg:String?,//权益详情图片 列表图片（权益兑换页则为图片）
            val rgtRuleLevelList: MutableList<RgtRuleLevelItem>,//规则对应级别 如果不为空，须根据该处的兑换条件判断是否可兑换 元素定义RgtRuleLevelItem
            val rgt11CostList: MutableList<Rgt11CostListItem>,//消耗渠道 元素定义Rgt11CostListItem
            val openAmt:String?,//开通金额 开通的权益只有<=商户级别的才可以兑换
            val busRgtLevel:String?,//权益分级 默认为0
            val busRgtHeadPhoURL:String?,//商户权益头像URL--权益兑换头像被时展示
            val busRgtCode:String?,//商户权益编码：01经营分享 02银行信用卡
            val busRgtName:String?,//商户权益名称
            val buyRgtProf:String?,//购买状态，1已购买，0未购买
            val status:String?//兑换状态 1表示可兑换，0表示不可兑换--如果没有规则限制，兑换优先于开通判断，有规则限制要根据是否满足兑换条件判断能否兑换
    ): Serializable

    //规则对应级别
    data class RgtRuleLevelItem(
            val ruleCode:String?,
            val cfgValue:String?,
            val unitName:String?,
            val rgtUid:String?,
            val cfgName:String?,
            val ruleName:String?,
            val completed:String?

    ): Serializable

    //消耗渠道
    data class Rgt11CostListItem(
            val channelName:String?,//渠道名称
            val channelUid:String?,
            val costValue:String?,//消耗值
            val id:String?,
            val rgtUid:String?

    ): Serializable
}
