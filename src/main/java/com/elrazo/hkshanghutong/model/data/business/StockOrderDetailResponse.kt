/*
 * Models a stock order detail reply: BaseResponse is parameterized with the nested info type,
 * whose resultList holds items carrying batch number, product code and id.
 */
package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class StockOrderDetailResponse : BaseResponse<StockOrderDetailResponse.StockOrderDetailInfo>() {
    data class StockOrderDetailInfo(
            val officeCode: String?,
            val code: String?,
            val msg: String?,
            val totalPage: Int,
            val totalCount: Int,
            val officeName: String?,
            val resultList: MutableList<StockOrderDetailItemInfo>
    )

    /**
     * Every field here is nullable, so callers must handle absent values.
     */
    data class StockOrderDetailItemInfo(
            val batchNo: String?,
            val productCode: String?,
            val id: String?
    )
}
