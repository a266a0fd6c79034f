/*
 * Presenter for the transaction detail screen; it relies entirely on BasePresenter and adds
 * nothing.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList.terminalTransItemDetail

import com.elrazo.hkshanghutong.base.BasePresenter

class TerminalTransItemDetailPresenter : BasePresenter<TerminalTransItemDetailContract.View>(), TerminalTransItemDetailContract.Presneter {
}
