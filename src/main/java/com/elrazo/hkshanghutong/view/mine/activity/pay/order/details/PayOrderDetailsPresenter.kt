/*
 * Presenter for the order details screen, adding no behaviour to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.order.details

import com.elrazo.hkshanghutong.base.BasePresenter

class PayOrderDetailsPresenter : BasePresenter<PayOrderDetailsContract.View>(), PayOrderDetailsContract.Presenter {

}
