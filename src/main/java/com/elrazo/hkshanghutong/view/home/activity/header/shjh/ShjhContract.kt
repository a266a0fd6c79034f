/*
 * Pairs the merchant activation view with its presenter. The view supplies the three inputs and
 * receives one of two outcome callbacks, and the presenter exposes the single merRegister action.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.shjh

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.MerRegisterResponse

/** 商户激活页Contract
 * @Package: com.elrazo.hkshanghutong.view.home.activity.header.shjh
 * @Description: 商户激活页Contract
 */

interface ShjhContract {
    interface View : MvpView {
        fun getName(): String?
        fun getMerMobile(): String?
        fun getProductSN(): String?


        fun merRegisterSuccess(it: MerRegisterResponse.MerRegisterInfo)

        /**
         * Called with the message of a reply whose code is anything other than "0000".
         */
        fun merRegisterFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun merRegister()
    }
}
