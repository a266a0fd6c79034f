/*
 * Presenter for the settlement result page, adding nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.merService.activity.settleResult

import com.elrazo.hkshanghutong.base.BasePresenter

class SettleResultPresenter : BasePresenter<SettleResultContract.View>() {
}
