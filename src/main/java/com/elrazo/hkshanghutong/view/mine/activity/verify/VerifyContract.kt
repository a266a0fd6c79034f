/*
 * Contract for the withdrawal verification screen. The presenter reads the trade type, amount and
 * entered code from the view, and reports the results of sending the code and of the withdrawal
 * request through the callbacks below.
 */
package com.elrazo.hkshanghutong.view.mine.activity.verify

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawResponse

interface VerifyContract {
    interface View : MvpView {
        fun getTradeType(): String?

        fun getTradeAmount(): String?

        fun getCode(): String

        fun sendSuccess(it: VerifyCodeInfo)

        fun sendFail(it: VerifyCodeInfo)

        /**
         * In VerifyActivity this only enables the send button again, with no toast and no
         * countdown.
         */
        fun setSendEnable()

        fun officedrawSuccess(it: OfficeDrawResponse.OfficeDrawInfo)

        /**
         * In VerifyActivity this shows a dialog that ends the screen.
         */
        fun officedrawFail(msg: String)
    }

    interface Presenter : MvpPresenter<View> {
        fun sendCode()

        fun officedraw()
    }
}
