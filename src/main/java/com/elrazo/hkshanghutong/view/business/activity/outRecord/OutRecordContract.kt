/*
 * Defines the calls between the outbound record screen and its presenter: the presenter fetches a
 * page, reads the view's load type to pick it, and reports back.
 */
package com.elrazo.hkshanghutong.view.business.activity.outRecord

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse

interface OutRecordContract {
    interface View : MvpView {

        /**
         * b is true when this is the last page.
         */
        fun getStockOrderSuccess(it: StockOrderResponse.StockOrderInfo, b: Boolean)

        fun getStockOrderFail(msg: String?)

        fun getLoadType(): Int

        fun showEmpty()
    }

    interface  Presenter : MvpPresenter<View> {
        fun getStockOrder(b: Boolean)

    }
}
