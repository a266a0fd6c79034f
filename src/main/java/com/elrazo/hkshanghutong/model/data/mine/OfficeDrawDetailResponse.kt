package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OfficeDrawDetailResponse : BaseResponse<OfficeDrawDetailResponse.OfficeDrawDetailInfo>(){

    data class OfficeDrawDetailInfo(
            val officeCode: String?,
            val code: String?,
            val msg: String?,
            val totalPage: Int,
            val totalCount: Int,
            val resultList: MutableList<DrawDetailInfo>
    )

    /**
     * The var fields, showDesc included, take part in the data class equals and hashCode, so
     * changing one changes that item's equality and hash.
     */
    data class DrawDetailInfo(
            val drawStatus: String?,
            val drawDate: String?,
            val orderCode: String?,
            val money: String?,
            val taxRate: String?,
            val singleDrawFee: String?,
            val totalDrawFee: String?,
            val withdrawType: String?,
            var showDesc: Boolean = false,
            var isStatus: String?,
            var reason: String?,
            var isSuggest: String?
    )
}
