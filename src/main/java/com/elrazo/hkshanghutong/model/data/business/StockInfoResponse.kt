/*
 * Models the paged stock-query result: the response wraps one StockInfo page, whose resultList
 * carries the StockItemInfo rows.
 */
package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * 查询商户所有库存接口（商户库存查询）
 */
class StockInfoResponse : BaseResponse<StockInfoResponse.StockInfo>() {

    /**
     * totalPage and totalCount are non-null Int, unlike the nullable strings beside them.
     */
    data class StockInfo(
        val officeCode: String?,  //所属机构号
        val code: String?,      //交易结果代码
        val msg: String?,       //交易结果描述
        val totalPage: Int,  //总页码
        val totalCount: Int,  //总记录数
        val resultList: MutableList<StockItemInfo>
    )

    /**
     * Serializable lets a row pass through Java serialization; every count field is a nullable
     * String, so callers must parse it before doing arithmetic.
     */
    data class StockItemInfo(
        val channelCode: String?,      // 渠道编号
        val channelName: String?,      // 渠道名称
        val productCode: String?,      //产品编号
        val productName: String?,      //产品名称
        val productType: String?,      //产品类型编号
        val productNO: String?,        // 产品型号
        val totalCnt: String?,         //商户总库存
        val saleCnt: String?,          //已销售
        val leftCnt: String?,          //商户剩余库存
        val unarrCnt: String?          //未到帐
    ): Serializable
}
