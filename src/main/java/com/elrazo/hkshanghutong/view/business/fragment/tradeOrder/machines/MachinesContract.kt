/*
 * Contract for a paged product order list: the presenter fetches pages, and the view shows them.
 */
package com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.machines

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse

interface MachinesContract {

    interface View : MvpView {

        fun getProductOrderListSuccess(it: ProductOrderListResponse.ProductOrderListInfo, isNoMoreData: Boolean)

        fun getProductOrderListFail(msg: String?)

        fun showEmpty()

        /**
         * Lets the presenter decide whether a request restarts at page 1.
         */
        fun getLoadType(): Int
    }

    interface Presenter : MvpPresenter<View> {

        fun getProductOrderList(isShowDialog: Boolean)
    }
}
