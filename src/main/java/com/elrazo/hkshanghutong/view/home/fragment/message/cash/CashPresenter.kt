/*
 * Presenter for the cash screen, adding nothing to BasePresenter's behavior.
 */
package com.elrazo.hkshanghutong.view.home.fragment.message.cash

import com.elrazo.hkshanghutong.base.BasePresenter

class CashPresenter : BasePresenter<CashContract.View>(), CashContract.Presenter
