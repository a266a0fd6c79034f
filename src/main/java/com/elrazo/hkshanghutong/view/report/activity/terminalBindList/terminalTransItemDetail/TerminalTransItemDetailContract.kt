/*
 * Declares empty view and presenter roles for the transaction detail screen, which makes no calls
 * between them.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList.terminalTransItemDetail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface TerminalTransItemDetailContract {

    interface View : MvpView

    interface Presneter : MvpPresenter<View> {
    }
}
