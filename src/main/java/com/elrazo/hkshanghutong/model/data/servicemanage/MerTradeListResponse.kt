/*
 * Holds a merchant's paged trade and settlement records with their totals, as a response type
 * built on BaseResponse; MerTradeListInfo carries one paged block of settlement items and one of
 * trade items.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * Only the two item classes implement Serializable; the info and page classes do not.
 */
class MerTradeListResponse : BaseResponse<MerTradeListResponse.MerTradeListInfo>() {
    /**
     * Amounts and counts are Strings; totalTransAmount and totalTransNum may be null, unlike the
     * settlement totals.
     */
    data class MerTradeListInfo(
            val code: String,
            val isFaceAuth: String,
            val msg: String,
            val settleInfo: SettleInfo,
            val totalSettleAmount: String,
            val totalSettleNum: String,
            val totalTransAmount: String?,
            val totalTransNum: String?,
            val tradeInfo: TradeInfo
    )

    /**
     * SettleInfo and TradeInfo share one paging shape wrapping their item list.
     */
    data class SettleInfo(
            val beginLine: Int,
            val currentPage: Int,
            val list:List<SettleInfoItem>,
            val totalNumber: Int,
            val totalPage: Int
    )
    data class TradeInfo(
            val beginLine: Int,
            val currentPage: Int,
            val list:List<TradeInfoItem>,
            val totalNumber: Int,
            val totalPage: Int
    )
     /**
      * Every field is nullable.
      */
     data class SettleInfoItem(
             val accountName: String?,
             val debitCard: String?,
             val globalId: String?,
             val payFailReason: String?,
             val payStatus: String?,
             val settleTime: String?,
             val settleWay: String?,
             val settlementAmount: String?
     ):Serializable
    data class TradeInfoItem(
            val orderId: String?,
            val orderStatus: String?,
            val payType: String?,
            val settleWay: String?,
            val systemRspMsg: String?,
            val termSerialNo: String?,
            val transAmt: String?,
            val transTime: String?,
            val transType: String?
    ):Serializable
}
