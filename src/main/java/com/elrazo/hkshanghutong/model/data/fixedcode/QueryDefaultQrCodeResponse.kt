/*
 * Models the default QR code response: BaseResponse wraps one QueryDefaultQrCodeInfo, which pairs
 * a QR code address with a list of background images.
 */
package com.elrazo.hkshanghutong.model.data.fixedcode

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class QueryDefaultQrCodeResponse : BaseResponse<QueryDefaultQrCodeResponse.QueryDefaultQrCodeInfo>() {

    data class QueryDefaultQrCodeInfo(
            var backgroundUrlList: List<BackgroundUrlItem>, //文字背景图地址列表
            var qrCodeUrl: String,//二维码
            var code: String,
            var msg: String
    )

    /**
     * sort is a String, so sorting by it compares text, which puts "10" before "2".
     */
    data class BackgroundUrlItem(
            var sort: String,//序号
            var url: String//文字背景图地址
    )
}
