/*
 * Holds a device info query result: BaseResponse wraps one DevicesInfo, whose fixedCodeDeviceInfo
 * list sits beside its own code, msg and totalCount and totalPage fields.
 */
package com.elrazo.hkshanghutong.model.data.fixedcode

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class DevicesInfoResponse : BaseResponse<DevicesInfoResponse.DevicesInfo>(){
// 设备信息查询

    data class DevicesInfo(
        val code: String,
        val fixedCodeDeviceInfo: List<FixedCodeDeviceInfo>,
        val msg: String,
        val totalCount: Int,
        val totalPage: Int
    )
    /**
     * One list entry: all six fields are non-null Strings, the open date included.
     */
    data class FixedCodeDeviceInfo(
        val modelType: String,
        val productNo: String,
        val productType : String,
        val merOpenDate : String,
        val sn: String,
        val uid: String
    )
}
