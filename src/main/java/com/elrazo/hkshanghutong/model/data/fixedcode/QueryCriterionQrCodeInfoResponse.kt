/*
 * Wraps one QueryCriterionQrCodeInfo payload in BaseResponse, and that payload carries its own
 * code and msg as well.
 */
package com.elrazo.hkshanghutong.model.data.fixedcode

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class QueryCriterionQrCodeInfoResponse : BaseResponse<QueryCriterionQrCodeInfoResponse.QueryCriterionQrCodeInfo>(){
//    以终端号为基础二维码信息查询
    data class QueryCriterionQrCodeInfo(
            var merOpenStatus : String?,
            var sn : String?,
            var productName : String?,
            var productImg : String?,
            var code:String?,
            var msg:String?
    ):Serializable
}
