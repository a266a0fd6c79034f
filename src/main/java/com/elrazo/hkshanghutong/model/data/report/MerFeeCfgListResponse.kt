/*
 * Describes the payload of a response: BaseResponse is parameterized with MerFeeCfgListInfo, which
 * carries a code, a message and a list of MerFeeCfgListItemInfo records. Every field is a nullable
 * String, so numeric values such as rates and caps stay as text and any field may be absent.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MerFeeCfgListResponse :
    BaseResponse<MerFeeCfgListResponse.MerFeeCfgListInfo>(){
    /**
     * A null merFeeCfgList is distinct from an empty list, so readers must handle both.
     */
    data class MerFeeCfgListInfo(
        val code: String?,
        val msg: String?,
        val merFeeCfgList: List<MerFeeCfgListItemInfo>?
    )

    data class MerFeeCfgListItemInfo(
        val payType: String?,
        val addFeeCapamt: String?,
        val cardType: String?,
        val feeCapamt: String?,
        val feeRate: String?,
        val addFeeRate: String?,
        val productType: String?,
        val rateCode: String?,
        val settleType: String?,
        val remarks: String?
    )

    /**
     * Holds the same ten fields as MerFeeCfgListItemInfo plus a lend-prefixed copy of each, so one
     * instance can carry two fee records side by side.
     */
    data class MerFeeCfgListNewItemInfo(
        val payType: String?,
        val addFeeCapamt: String?,
        val cardType: String?,
        val feeCapamt: String?,
        val feeRate: String?,
        val addFeeRate: String?,
        val productType: String?,
        val rateCode: String?,
        val settleType: String?,
        val remarks: String?,
        val lendPayType: String?,
        val lendAddFeeCapamt: String?,
        val lendCardType: String?,
        val lendFeeCapamt: String?,
        val lendFeeRate: String?,
        val lendAddFeeRate: String?,
        val lendProductType: String?,
        val lendRateCode: String?,
        val lendSettleType: String?,
        val lendRemarks: String?
    )
}
