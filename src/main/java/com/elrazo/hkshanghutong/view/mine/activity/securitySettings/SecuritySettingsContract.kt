/*
 * Defines the view and presenter roles for the payment-password settings screen. The view exposes
 * the pending switch status and password as properties. The presenter reads those properties when
 * it builds the toggle request.
 */
package com.elrazo.hkshanghutong.view.mine.activity.securitySettings

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.model.data.mine.PayPasswordStateResponse

interface SecuritySettingsContract {

    interface View : MvpView {

        fun HomePayPasswdQuerySuccess(it: HomePayPasswdQuery.HomePayPasswdQueryItem)

        fun HomePayPasswdQueryFail(it: String?)

        fun openPayPasswdSuccess(it: PayPasswordStateResponse.PayPasswordInfo)
        fun openPayPasswdFail(msg: String?)

        /**
         * status holds the value sent with the toggle request, and openPwd is only used when
         * status is "0".
         */
        val status: String?
        val openPwd: String?
    }

    interface Presenter : MvpPresenter<View> {
        fun payPasswdQuery()
        fun openPayPasswd()
    }
}
