package com.elrazo.hkshanghutong.model.data.home.hdcx

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * 活动查询返回数据
 */
class ActiveListResponse : BaseResponse<ActiveListResponse.ActivateListInfo>() {


    /**
     * Payload type of BaseResponse. The paging counts are non-nullable Ints.
     */
    data class ActivateListInfo(
        val code: String?,//返回码
        val msg: String?,//返回描述
        val officeCode: String?,//机构号
        val totalCount: Int,//记录总数
        val totalPage: Int,//总页数
        val resultList: List<ActivateItemInfo>//活动列表数组
    )

    /**
     * Only this item is Serializable, not the enclosing list, so one entry can be serialized
     * alone. All fields are nullable, and productNO is a count held as a string.
     */
    data class ActivateItemInfo(
        val activeCode: String?,//活动编号
        val activeName: String?,//活动名称
        val activeType: String?,//活动类型
        val settleType: String?,//结算类型
        val channelCode: String?,//通道编号
        val channelName: String?,//通道名称
        val productCode: String?,//产品编号
        val productName: String?,//产品名称
        val productType: String?,//产品类型
        val productNO: String?,//产品数量
        val beginDate: String?,//开始时间
        val endDate: String?,//活动结束时间
        val status: String?,//活动状态
        val remarks: String?,//活动规则说明
        val img: String?//活动图片URL
    ) : Serializable

}
