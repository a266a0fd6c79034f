/*
 * Declares both sides of the exchange record screen. The presenter fetches one page of orders, and
 * the view reports its load type and receives a page with an end flag, a failure message or an
 * empty result.
 */
package com.elrazo.hkshanghutong.view.score.activity.record

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse

/**
 * create to 兑换记录
 */
interface ExchangeRecordContract {

    interface View : MvpView {
        fun getProductOrderListSuccess(it: ProductOrderListResponse.ProductOrderListInfo, isTheEnd: Boolean)
        fun getProductOrderListFail(msg: String?)
        fun getLoadType(): Int
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun getProductOrderList(loading: Boolean)
    }

}
