/*
 * Contract between the stock-in record screen and its presenter. The presenter asks the view for
 * its load type and reports each page back through these callbacks.
 */
package com.elrazo.hkshanghutong.view.business.activity.entryRecord

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse

interface EntryRecordContract {
    interface View:MvpView{
        fun getLoadType():Int
        /**
         * b is true when this page is the last one.
         */
        fun getStockOrderSuccess(it: StockOrderResponse.StockOrderInfo, b: Boolean)
        fun getStockOrderFail(msg:String?)
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View>{
        fun getStockOrder(b: Boolean)

    }
}
