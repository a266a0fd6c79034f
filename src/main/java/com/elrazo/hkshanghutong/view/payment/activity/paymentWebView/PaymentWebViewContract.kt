/*
 * Defines how the payment web view screen and its presenter work together: the view supplies the
 * QR code URL and receives either the union query's info on success or its failure message.
 */
package com.elrazo.hkshanghutong.view.payment.activity.paymentWebView

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse

interface PaymentWebViewContract {
    interface View : MvpView {
        fun getQrCodeUrl(): String
        fun onQueryUnionSuccess(info: QueryUnionResponse.QueryUnionInfo)
        fun onQueryUnionFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun queryUnion()
    }
}
