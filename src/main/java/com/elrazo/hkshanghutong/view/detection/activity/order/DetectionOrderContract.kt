/*
 * Declares both sides of the order-list screen: the presenter fetches a page, and the view reports
 * its load type and receives the success, failure or empty outcome.
 */
package com.elrazo.hkshanghutong.view.detection.activity.order

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse

interface DetectionOrderContract {

    interface Presenter : MvpPresenter<View> {
        fun getProductOrderList(showLoading: Boolean)
    }

    interface View : MvpView {
        fun getLoadType(): Int

        fun showEmpty()

        fun getProductOrderListSuccess(info: ProductOrderListResponse.ProductOrderListInfo, isLastPage: Boolean)

        fun getProductOrderListFail(msg: String?)
    }

}
