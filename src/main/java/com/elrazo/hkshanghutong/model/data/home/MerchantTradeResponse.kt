/*
 * Describes a merchant trade response as BaseResponse typed with MerchantTradeInfo. That info
 * carries one page of trade records in resultList, with totalCount and totalPage as the paging
 * counts.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MerchantTradeResponse : BaseResponse<MerchantTradeResponse.MerchantTradeInfo>() {
    /**
     * Only totalCount and totalPage are declared as non-null Int, and resultList is a non-null
     * List. Every other field here and in each record, amounts included, is a nullable String.
     */
    data class MerchantTradeInfo(
            val code: String?,
            val msg: String?,
            val officeCode: String?,
            val developType: String?,
            val monthAmt: String?,

            val totalCount: Int,
            val totalPage: Int,
            val resultList: List<MerchantTradeItemInfo>
    )

    data class MerchantTradeItemInfo(
            val merCode: String?,
            val merName: String?,
            val realName: String?,
            val txpDate: String?,
            val mobile: String?,
            val txnAmt: String?,
            val incAmt: String?,
            val status: String?,
            val productSn: String?,
            val profAmt: String?,
            val channelOrderCode: String?,
            val orderCode: String?,
            val txnType: String?
    )
}
