/*
 * Models one page of online trades. It binds BaseResponse to OnlineTradeListInfo, which holds page
 * totals, the office code and name, and the resultList of OnlineTradeInfo rows.
 */
package com.elrazo.hkshanghutong.model.data.quick

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * Only OnlineTradeInfo implements Serializable, so a single row can be serialized on its own. Its
 * remarks is an empty string when a constructor call leaves it out.
 */
class OnlineTradeListResponse: BaseResponse<OnlineTradeListResponse.OnlineTradeListInfo>() {
    //响应体
    data class OnlineTradeListInfo(
            val code: String?,
            val msg: String?,
            val officeCode: String?,
            val officeName: String?,
            val  totalPage: Int,
            val  totalCount: Int,
            val resultList: List<OnlineTradeInfo>
    )


    //分页结果
    data class OnlineTradeInfo(
        val amount: String?,
        val id: Int,
        val officeUid: String?,
        val payTime: String?,
        val status: String?,
        val bankCode: String?,
        val channelUid: String?,
        val bankName: String?,
        val payCardNo: String?,
        val failTime: String?,
        val txnTime: String?,
        val orderCode: String?,
        val remarks: String? = "",
        val channelName: String?
    ): Serializable

}
