/*
 * Response model for a merchant's fee configuration, typed as a BaseResponse of BusMercIncomeInfo,
 * which holds a code, a message and per-product profit and rate entries.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class BusMercIncomeResponse : BaseResponse<BusMercIncomeResponse.BusMercIncomeInfo>() {

    data class BusMercIncomeInfo(
            val code: String?,
            val msg: String?,
            val merFeeCfg: List<BusMercIncomeInfoItemInfo>?
    )

    data class BusMercIncomeInfoItemInfo(
            val productType: String?,
            val profitType: String?,
            val rateCode: String?
    )
}
