/*
 * Sends the signed QR code URL request, then checks the parsed response and calls the matching
 * view callback.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.thePublic

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.WeChatPublicQrCodeUrlResponse

class WXThePublicNumPresenter:BasePresenter<WXThePublicNumContract.View>(), WXThePublicNumContract.Presenter {


    override fun getWeChatPublicQrCodeUrl() {
        // The !! throws when the view is detached, because getSignParams is reached through view?.
        doRequest(service.getWeChatPublicQrCodeUrl(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {

        if (response is WeChatPublicQrCodeUrlResponse) {
            response.data?.let { data ->
                if (data.code == "0000") {
                    view?.weChatPublicQrCodeUrlSuccess(data)
                } else {
                    view?.weChatPublicQrCodeUrlFail(data.msg)
                }
            }
        }

    }
}
