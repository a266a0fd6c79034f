/*
 * Models the business right levels response: its payload lists the right levels with the current
 * level, rights version and membership details, and both nested classes implement Serializable for
 * java.io serialization.
 */
package com.elrazo.hkshanghutong.model.data.member

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class BusRgtLevelsByBusUidResponse : BaseResponse<BusRgtLevelsByBusUidResponse.BusRgtLevelByBusUidInfo>() {
    /**
     * busRgtList is the only field here declared non-null.
     */
    data class BusRgtLevelByBusUidInfo(
            val code: String?,
            val msg: String?,
            val busRgtList: List<BuslevelInfoListItem>,
            val currentLevel: String?,
            val rgtVersion: String?,
            val directCnt:String?,      //直推数
            val isVip: String?, //是否购买会员
            val openVipAmt: String?, //开通会员金额
            val vipRtgImgUrl: String?, //会员权力示意图
            val vipRemarks: String?, //会员说明
            val vipRuleDesc: String? //规则说明
    ): Serializable

    data class BuslevelInfoListItem(
            val busRgtCode: String?,//权限CODE
            val busRgtLevel: String?,//权限等级
            val busRgtName: String?//权限名称
    ): Serializable

}
