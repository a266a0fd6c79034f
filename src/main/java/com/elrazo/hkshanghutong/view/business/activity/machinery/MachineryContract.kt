/*
 * Defines the MVP contract for the stock list: the view supplies the load type and product code
 * for each request, and receives either data with a last-page flag, a failure message, or the
 * empty state.
 */
package com.elrazo.hkshanghutong.view.business.activity.machinery

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse

/**
 * @Description: 机具库存
 */
interface MachineryContract {

    interface Presenter : MvpPresenter<View> {
        fun getStockDetail(b: Boolean)
    }

    interface View : MvpView {
        fun getLoadType(): Int
        fun getProductCode(): String
        fun showEmpty()
        fun getStockDetailFail(msg: String?)
        fun getStockDetailSuccess(it: StockDetailResponse.StockDetailInfo, b: Boolean)
    }
}
