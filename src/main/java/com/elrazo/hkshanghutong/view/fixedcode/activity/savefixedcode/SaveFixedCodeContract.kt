/*
 * Defines the two outcomes of the default QR code query that the view must handle, and the one
 * call the presenter offers to start it.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.savefixedcode

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryDefaultQrCodeResponse

interface SaveFixedCodeContract {

    interface View : MvpView{

        /**
         * The info may be null even on success, so implementations must handle a missing payload.
         */
        fun queryDefaultQrCodeSuccess(it: QueryDefaultQrCodeResponse.QueryDefaultQrCodeInfo?)

        fun queryDefaultQrCodeFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View>{

        fun queryDefaultQrCodeUrl()
    }
}
