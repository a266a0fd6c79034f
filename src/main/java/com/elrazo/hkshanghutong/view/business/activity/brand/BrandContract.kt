/*
 * Defines the exchange between the stock list screen and its presenter: getStockInfo asks for a
 * page, and the view answers through its success, failure and empty callbacks.
 */
package com.elrazo.hkshanghutong.view.business.activity.brand

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.StockInfoResponse

interface BrandContract {
    interface View : MvpView {
        fun getStockInfoSuccess(it: StockInfoResponse.StockInfo,b:Boolean)
        fun getStockInfoFail(msg: String?)
        fun getLoadType(): Int
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun getStockInfo(b:Boolean)
    }
}
