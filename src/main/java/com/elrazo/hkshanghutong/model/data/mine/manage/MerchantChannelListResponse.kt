/*
 * Models the channel-list query response: the BaseResponse payload is MerchantChannelListInfo,
 * which holds channel items, each with fee cost entries, each with an optional rule cast and rule
 * items. Scalar fields, amounts and rates included, are nullable Strings that callers must parse
 * and null-check.
 */
package com.elrazo.hkshanghutong.model.data.mine.manage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * 查询通道列表
 */
class MerchantChannelListResponse : BaseResponse<MerchantChannelListResponse.MerchantChannelListInfo>() {

    /**
     * Settlement bank fields sit here once for the merchant, not per channel. The list fields are
     * declared non-nullable, unlike the scalars.
     */
    data class MerchantChannelListInfo(
        val channelList: List<MerchantChannelItemInfo>,
        val code: String?,
        val msg: String?,
        val merType: String?,
        val settBankName: String?,
        val settBankNbr: String?
    )

    /**
     * Unlike MerchantChannelListInfo, this implements Serializable, as do the cost and rule
     * classes it nests.
     */
    data class MerchantChannelItemInfo(
        val channDesc: String?,
        val channelCode: String?,
        val channelName: String?,
        val channleUid: String?,
        val feeCostList: List<MerchantCostItemInfo>,
        val feeUid: String?,
        val openDate: String?,
        val status: String?,
        val failCause: String?,
        val payChannelStatus: String?
    ): Serializable


    /**
     * Rates and tradeFee are kept as strings.
     */
    data class MerchantCostItemInfo(
        val feeCostUid: String?,
        val feeRuleCast: MerchantCostItemInfoFeeRuleCast?,
        val rateTop: String?,
        val rateTran: String?,
        val rateWithdraw: String?,
        val ruleList: List<MerchantRuleItemInfo>,
        val tradeFee: String?
    ): Serializable


    data class MerchantRuleItemInfo(
        val type: String?,
        val typeName: String?,
        val value: String?,
        val valueName: String?
    ): Serializable


    /**
     * Amount range bounds are strings.
     */
    data class MerchantCostItemInfoFeeRuleCast(
        val isDefault: String?,
        val payAmoutEnd: String?,
        val payAmoutStart: String?,
        val payBankName: String?,
        val payCardType: String?,
        val ruleStr: String?,
        val unionSettleType: String?,
        val unionType: String?
    ): Serializable
}
