/*
 * Presenter for the terminal-info screen; adds nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.terminalInfo

import com.elrazo.hkshanghutong.base.BasePresenter

class TerminalInfoPresenter : BasePresenter<TerminalInfoContract.View>() {
}
