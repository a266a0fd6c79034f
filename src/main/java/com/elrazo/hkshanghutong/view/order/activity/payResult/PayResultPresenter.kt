/*
 * Presenter for the payment result screen, with no behaviour beyond BasePresenter.
 */
package com.elrazo.hkshanghutong.view.order.activity.payResult

import com.elrazo.hkshanghutong.base.BasePresenter

class PayResultPresenter : BasePresenter<PayResultContract.View>(), PayResultContract.Presenter {

}
