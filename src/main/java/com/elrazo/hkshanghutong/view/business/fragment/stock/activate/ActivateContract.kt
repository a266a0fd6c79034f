/*
 * Declares the two sides of the stock-activation list screen: the presenter loads a page of stock
 * detail, and the view returns load type and product code and receives success, failure or empty.
 */
package com.elrazo.hkshanghutong.view.business.fragment.stock.activate

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse

interface ActivateContract {
    interface Presenter : MvpPresenter<View> {
        /**
         * A load type of 3 continues paging; any other value restarts from page 1.
         */
        fun getStockDetail(b: Boolean)
    }

    interface View : MvpView {

        fun getLoadType(): Int

        fun getStockDetailSuccess(it: StockDetailResponse.StockDetailInfo, b: Boolean)
        fun getStockDetailFail(msg: String?)
        fun showEmpty()

        fun getProductCode(): String?
    }
}
