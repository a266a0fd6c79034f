/*
 * Data shapes for an office earnings-detail response: a paged summary with totals that wraps a
 * list of per-order earning entries.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * Supplies OfficeEarnDetailInfo as the type argument to BaseResponse.
 */
class OfficeEarnDetailResponse : BaseResponse<OfficeEarnDetailResponse.OfficeEarnDetailInfo>() {


    data class OfficeEarnDetailInfo(
            val officeCode : String?,
            val code : String?,
            val msg : String?,
            val totalAmt : String?,
            val totalPage : Int,
            val totalCount : Int,
            val resultList : List<EarnDetailInfo>)


    /**
     * Only this entry type implements Serializable; OfficeEarnDetailInfo does not.
     */
    data class EarnDetailInfo
    (val amount : String?,
    val payDate : String?,
    val profitAmt : String?,
    val orderCode : String?,
    val earnTypeName : String?,
    val earnType : String?,
    val sourceStr : String?,
    val payType : String?,
    val status : String?) : Serializable

}
