package com.elrazo.hkshanghutong.view.payment.activity.scanpay.web

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 * The scan-to-pay web page makes no requests of its own; this only fixes the view type.
 */
interface ScanPayWebViewContract {

    interface View : MvpView
    interface Presenter : MvpPresenter<View>

}
