/*
 * Response model for a paged list of score products. BaseResponse takes AvailableScoreProductInfo
 * as its payload type. That payload carries a code, a message, page and item totals, and the list
 * of AvailableScoreProductItemInfo entries.
 */
package com.elrazo.hkshanghutong.model.data.score

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class AvailableScoreProductResponse : BaseResponse<AvailableScoreProductResponse.AvailableScoreProductInfo>() {
    data class AvailableScoreProductInfo(
        val code: String?,
        val msg: String?,
        val totalPage: Int,
        val totalCount: Int,
        val scoreProducts: List<AvailableScoreProductItemInfo>
    )

    /**
     * Of the nested types here, only this item type implements Serializable. Its two URL lists are
     * declared as non-null, unlike its string fields.
     */
    data class AvailableScoreProductItemInfo(
        val amount: String?,
        val channelCount: String?,
        val channelType: String?,
        val productDetailUrl: List<String>,
        val productName: String?,
        val productType: String?,
        val productUid: String?,
        val productUrl: String?,
        val remarks: String?,
        val scoreCount: String?,
        val productNo: String?,
        val cartOrderCode: String?,
        val productBarUrl: List<String>
    ) : Serializable

    data class ScoreProductItemInfo(
        val name: String?,
        val msg: String?
    )
}
