package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class StockDetailResponse : BaseResponse<StockDetailResponse.StockDetailInfo>() {

    /**
     * resultList is a non-null MutableList, while totalPage and totalCount are plain Ints.
     */
    data class StockDetailInfo(
        val officeCode: String?,  //所属机构号
        val code: String?,      //交易结果代码
        val msg: String?,       //交易结果描述
        val productCode: String?, //产品编号
        val productName: String?, //产品名称
        val totalPage: Int,  //总页码
        val totalCount: Int,  //总记录数
        val resultList: MutableList<StockDetailItemInfo>
    )

    /**
     * Every field is nullable except isCheck, the only var, so an item's selection can be toggled
     * in place without copying it.
     */
    data class StockDetailItemInfo(
        val fromOfficeCode: String?,      //领用 　机构
        val fromOfficeName: String?,      //领用 　机构名称
        val merCode: String?,      //商户编号
        val merName: String?,      //商户名称
        val batchNo: String?,      //批次号
        val productSN: String?,      //设备序列号
        val merOpenStatus: String?,      //开户状态
        val merOpenDate: String?,      //开通时间
        val merMobile: String?,      //商户联系电话
        val stockInputDate: String?,      //入库日期
        val status: String?,      //状态
        val nextLevel: String?,      //是否显示后续层级
        var isCheck: Boolean      //库存明细是否被选中
    )
}
