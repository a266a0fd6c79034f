package com.elrazo.hkshanghutong.model.data.home.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 商户进件、签约信息状态信息
 * 审核状态：已提交,进件中,进件失败,进件成功,失败
 */
class MerchantStatusResponse : BaseResponse<MerchantStatusResponse.MerchantStatusInfo>() {
    /**
     * Every field is a nullable String; flags arrive as "1"/"0" text, so compare them as strings,
     * not booleans.
     */
    data class MerchantStatusInfo(
        var code: String?,//返回码
        var msg: String?,//返回信息
        var status: String?,//审核状态：已提交,进件中,进件失败,进件成功,失败
        var descUrl: String?,//样本图url
        var unionStatus: String?,//是否是银联标准的商户（1 默认是）
        var busiImgStatus: String?// 营业执照图片是否存在（1 存在，0 不存在）
    )
}
