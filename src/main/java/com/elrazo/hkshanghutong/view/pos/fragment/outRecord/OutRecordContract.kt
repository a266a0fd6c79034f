/*
 * Contract for the paged out-record list: the presenter reads the view's load type to pick a page
 * and answers through these callbacks.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.outRecord

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse

interface OutRecordContract {

    interface View : MvpView {

        /**
         * b is true when the delivered page is the last one.
         */
        fun getStockOrderSuccess(it: StockOrderResponse.StockOrderInfo, b: Boolean)

        fun getStockOrderFail(msg: String?)

        fun getLoadType(): Int

        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {

        /**
         * 出入库明细查询
         */
        fun getStockOrder(b: Boolean)
    }
}
