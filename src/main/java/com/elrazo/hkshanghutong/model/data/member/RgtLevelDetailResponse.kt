/*
 * Models a response whose payload, given through the BaseResponse type parameter, is one detail
 * record of text fields plus three nested item lists. Every class is Serializable, so a whole
 * record can go through Java serialization.
 */
package com.elrazo.hkshanghutong.model.data.member

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class RgtLevelDetailResponse : BaseResponse<RgtLevelDetailResponse.RgtLevelDetailInfo>() {


    /**
     * Every scalar field is a nullable String, even amounts such as openAmt and costValue, so
     * callers must null-check and parse; the three lists are declared non-null.
     */
    data class RgtLevelDetailInfo(
            val code: String?,
            val msg: String?,
            val backImg: String?,
            val busRgtCode: String?,
            val busRgtHeadPhoUrl: String?,
            val busRgtLevel: String?,
            val busRgtName: String?,
            val buyRgtProf: String?,
            val costDesc: String?,
            val costValue: String?,
            val detailImg: String?,
            val openAmt: String?,
            val status: String?,
            val rgt11CostList: List<Rgt11CostListItem>,
            val rgtRuleLevelList: List<RgtRuleLevelListItem>,
            val rewardResList: List<RewardResListItem>):Serializable

    /**
     * Item classes must be Serializable too, since serializing the parent record serializes each
     * list element.
     */
    data class Rgt11CostListItem(
            val channelName: String?,
            val channelUid: String?, val costValue: String?, val id: Int?, val rgtUid: String?):Serializable

    /**
     * cfgValue and completed are Strings, so any numeric progress check needs parsing first.
     */
    data class RgtRuleLevelListItem(
            val cfgName: String?,
            val cfgValue: String?,
            val completed: String?,
            val id: Int?,
            val rgtUid: String?,
            val ruleCode: String?,
            val ruleName: String?,
            val unitName: String?):Serializable

    data class RewardResListItem(
            val name: String?,
            val rewardDesc: String?):Serializable



}
