/*
 * Presenter for the order list screen; adds nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.orderList

import com.elrazo.hkshanghutong.base.BasePresenter

class OrderListPresenter : BasePresenter<OrderListContract.View>(), OrderListContract.Presenter {

}
