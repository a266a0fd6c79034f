/*
 * Declares the MVP contract for the merchant basic-info screen: the presenter asks for a
 * face-authentication URL or a merchant cancellation, and each outcome comes back through the
 * view's paired success and fail callbacks.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.basicInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.home.FaceAuthUrlResponse

/**
 *    desc   : 基本信息
 */
interface BasicInfoContract {
    interface View : MvpView {
        //FaceAuth
        fun getFaceAuthUrlSuccess(it: FaceAuthUrlResponse.FaceAuthUrlInfo)

        fun getFaceAuthUrlFail(msg: String?)

        fun cancelMerInfoSuccess(msg: String)

        fun cancelMerInfoFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {

        //getFaceAuthUrl
        fun getFaceAuthUrl(b: Boolean, callBackUrl: String?)

        /*注销商户申请*/
        fun cancelMerInfo(mercNum: String, termSerialNo: String)
    }
}
