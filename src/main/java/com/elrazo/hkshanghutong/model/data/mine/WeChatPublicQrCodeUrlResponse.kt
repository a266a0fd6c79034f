/*
 * Binds BaseResponse to a payload carrying a QR code url alongside code and msg.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class WeChatPublicQrCodeUrlResponse : BaseResponse<WeChatPublicQrCodeUrlResponse.WeChatPublicQrCodeUrlInfo>() {
	/**
	 * Every field is nullable, url included, so check it before loading.
	 */
	data class WeChatPublicQrCodeUrlInfo(val code: String?,
	                         val msg: String?,
	                         val url: String?)
}
