/*
 * Declares the two sides of the QR screen. The presenter fetches the QR code URL, and the view
 * gets either the info object or a failure message.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.thePublic

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.WeChatPublicQrCodeUrlResponse

interface WXThePublicNumContract {

    interface View : MvpView {
        fun weChatPublicQrCodeUrlSuccess(it: WeChatPublicQrCodeUrlResponse.WeChatPublicQrCodeUrlInfo)
        fun weChatPublicQrCodeUrlFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun getWeChatPublicQrCodeUrl()
    }
}
