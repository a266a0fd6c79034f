/*
 * Declares the MVP contract pairing the terminal-info view with its presenter; neither adds
 * members.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.terminalInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface TerminalInfoContract {
    interface View : MvpView{

    }

    interface Presenter : MvpPresenter<View>
}
