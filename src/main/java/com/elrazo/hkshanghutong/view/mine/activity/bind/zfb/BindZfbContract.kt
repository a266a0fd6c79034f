/*
 * Declares both sides of the Alipay binding screen: three requests the view triggers on the
 * presenter, and result callbacks and form getters the presenter reads and calls back.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.zfb

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BindAliPayResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

interface BindZfbContract {
    interface Presenter : MvpPresenter<View> {
        fun sendCode()
        fun bindAliPay()
        fun officeInfo()
    }

    interface View : MvpView {
        fun sendCodeSuccess(it: VerifyCodeInfo)
        fun sendCodeFail(it: VerifyCodeInfo)
        fun bindAliPaySuccess(it: BindAliPayResponse.BindAliPayInfo)
        fun bindAliPayFail(msg: String?)
        fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo)
        fun officeInfoFail(msg: String)
        fun getMobile(): String
        fun getAlipayAccount(): String
        fun getVerifyCode(): String
        fun getName(): String
        /**
         * Used when send-code validation fails, so the send button disabled on tap becomes usable
         * again.
         */
        fun setSendEnable()
    }
}
