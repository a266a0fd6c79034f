/*
 * Defines the payload of an office-bind-merchant response, given to BaseResponse as its type
 * argument.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OfficeBindMerchantResponse : BaseResponse<OfficeBindMerchantResponse.OfficeBindMerchantInfo>() {

    /**
     * Only certNbr is nullable and mutable. The other fields are non-null vals with no defaults.
     */
    data class OfficeBindMerchantInfo(
        //  证件号
        var certNbr:String?,
        // 返回码
        val code : String,
        // 是否已绑定
        val isBind : String,
        // 法人是否认证
        val isFaceAuth : String,
        // 信息
        val msg : String,

    )
}
