package com.elrazo.hkshanghutong.model.data.home.hdcx

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 活动设备列表数据结构
 */
class ActiveDevicelResponse : BaseResponse<ActiveDevicelResponse.ActivateDeviceInfo>() {

    /**
     * Payload type of BaseResponse. It repeats its own code and msg, and every field is
     * non-nullable.
     */
    data class ActivateDeviceInfo(
        val code: String,//返回码
        val msg: String,//返回信息
        val officeCode: String,//机构编号
        val totalCount: Int,//记录总数
        val totalPage: Int,//总页数
        val resultList: List<DeviceInfo>//设备列表
    )


    /**
     * One row of resultList. activeDate and status stay raw strings with no parsing.
     */
    data class DeviceInfo(
        val productSN:String,//活动产品SN码
        val merCode: String,//商户号
        val merName: String,//商户名称
        val productCode: String,//产品编号
        val productName: String,//产品名称
        val activeCode: String,//活动编号
        val activeName: String,//活动名称
        val activeType: String,//活动类型
        val activeDate: String,//参与时间
        val status: String//激活状态
    )

}
