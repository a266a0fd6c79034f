/*
 * Presenter with no members of its own; it only binds the contract to the base presenter.
 */
package com.elrazo.hkshanghutong.view.business.activity.oderDetail

import com.elrazo.hkshanghutong.base.BasePresenter

class OrderDetailPresenter : BasePresenter<OrderDetailContract.View>(), OrderDetailContract.Presenter {


}
