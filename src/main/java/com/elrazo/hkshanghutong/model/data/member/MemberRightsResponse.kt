/*
 * Models the payload of a member-rights response, with BaseResponse typed to MemberRightsInfo.
 * MemberRightsInfo holds an office's channels, each channel holds its member tiers, and each tier
 * holds its rule levels and cost rules. Every nested class implements Serializable, so the whole
 * tree can be serialized. Amounts, levels and values are all nullable Strings, so callers must
 * parse them and handle null.
 */
package com.elrazo.hkshanghutong.model.data.member

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class MemberRightsResponse : BaseResponse<MemberRightsResponse.MemberRightsInfo>() {
    data class MemberRightsInfo(
            val code: String?,
            val msg: String?,
            val officeCode: String?,
            val officeName: String?,
            val channelList: List<MemberChannelRightsInfo>
    ) : Serializable


    data class MemberChannelRightsInfo(
            val channelCode: String?,
            val channelName: String?,
            val mbrList: List<MemberMbrInfo>
    ) : Serializable

    /**
     * The two rule lists are nullable, unlike channelList and mbrList, so callers must null-check
     * them before iterating.
     */
    data class MemberMbrInfo(
            val backImg: String?,
            val mbrCode: String?,
            val mbrName: String?,
            val detailImg: String?,
            val rgtRuleLevelList: List<RuleLevelItemInfo>?,
            val costResponseInfoList: List<RuleCostItemInfo>?,
            val openAmt: String?,
            val mbrLevel: String?,
            val buyRgtProf: String?,
            val status: String?
    ) : Serializable

    data class RuleLevelItemInfo(
            val ruleCode: String?,
            val cfgValue: String?,
            val rgtUid: String?,
            val cfgName: String?,
            val ruleName: String?,
            val unitName: String?,
            val completed: String?
    ) : Serializable

    /**
     * A cost rule may carry per-rule cost entries in rgtRuleCostResponseList, which can be null.
     */
    data class RuleCostItemInfo(
            val unitType: String?,
            val costRuleName: String?,
            val costValue: String?,
            val rgtRuleCostResponseList: List<RgtRuleCostItem>?,
            val costUid: String?
    ) : Serializable

    data class RgtRuleCostItem(
            val ruleCode: String?,
            val cfgValue: String?,
            val costValue: String?,
            val rgtUid: String?,
            val cfgName: String?,
            val costUid: String?,
            val ruleName: String?
    ) : Serializable

    /**
     * Unlike MemberChannelRightsInfo, mbrList here holds a single MemberMbrInfo rather than a
     * list.
     */
    data class MemberChannel2Info(
            val channelCode: String?,
            val channelName: String?,
            val mbrList: MemberMbrInfo
    ) : Serializable

}
