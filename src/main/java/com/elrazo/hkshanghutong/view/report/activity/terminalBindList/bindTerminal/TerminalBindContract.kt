/*
 * Defines the two sides of terminal binding: the view supplies the SN text and shows the outcome,
 * and the presenter sends the bind request and answers through the success or failure callback.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList.bindTerminal

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.TerminalBindResponse

interface TerminalBindContract {

    interface View : MvpView {

        /**
         * 终端SN号
         */
        fun getTerminalSN(): String

        fun TerminalBindResponseSuccess(it: TerminalBindResponse.TerminalBindInfo)

        fun TerminalBindResponseFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * 绑定终端
         */
        fun GZJHZBindMerchant()
    }
}
