/*
 * Response model for a merchant's paged transaction records, typed as a BaseResponse of
 * GZJHZMerchantOrderInfo, which carries totalPage and totalCount alongside the list of records.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * description:商户交易记录Response
 */
class GZJHZMerchantOrderResponse : BaseResponse<GZJHZMerchantOrderResponse.GZJHZMerchantOrderInfo>() {

    data class GZJHZMerchantOrderInfo(
            val code: String?,
            val msg: String?,
            val totalPage: Int,
            val totalCount: Int,
            val mtransResponseList: List<GZJHZMerchantOrderItemInfo>
    )

    /**
     * Serializable, so a single record can be written through Java serialization, such as an
     * Intent extra.
     */
    data class GZJHZMerchantOrderItemInfo(
            val cardNo: String?,
            val cardType: String?,
            val posSn: String?,
            val referenceNo: String?,
            val transAmt: String?,
            val transTime: String?,
            val transType: String?
    ) :Serializable
}
