/*
 * Models the welcome screen response whose payload holds a code, a message, a static QR code flag
 * and image URLs, all nullable.
 */
package com.elrazo.hkshanghutong.model.data.main

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class WelcomeMouldResponse:BaseResponse<WelcomeMouldResponse.WelcomeMouldInfo>(){
    data class WelcomeMouldInfo(
            val code: String?,
            val msg: String?,
            val isShowStaticQrCode: String?,
            val imgList: List<ImgInfo>?
    )

    data class ImgInfo(
            val imgUrl: String?
    )
}
