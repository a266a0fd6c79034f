/*
 * Presenter for the settlement query screen, adding nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.merService.activity.settleSelect

import com.elrazo.hkshanghutong.base.BasePresenter

class SettleSelectPresenter : BasePresenter<SettleSelectContract.View>(), SettleSelectContract.Presenter {


}
