/*
 * Models the reply to binding a standard QR code URL by wrapping a BindCriterionQrCodeUrl payload
 * in BaseResponse.
 */
package com.elrazo.hkshanghutong.model.data.fixedcode

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class BindCriterionQrCodeUrlResponse : BaseResponse<BindCriterionQrCodeUrlResponse.BindCriterionQrCodeUrl>() {

    /**
     * Implements Serializable, so an instance can be put into a Bundle or Intent extra; every
     * field is a non-null String.
     */
    data class BindCriterionQrCodeUrl(val code: String, val merOpenTime: String, val modelType: String,
                            val msg: String, val productNo: String, val productType: String,
                            val sn: String, val uid: String):Serializable

}
