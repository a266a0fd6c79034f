/*
 * Presenter for the order page. It adds nothing to what it inherits from BasePresenter.
 */
package com.elrazo.hkshanghutong.view.business.activity.tradeOrder

import com.elrazo.hkshanghutong.base.BasePresenter

class TradeOrderPresenter : BasePresenter<TradeOrderContract.View>(), TradeOrderContract.Presenter {

}
