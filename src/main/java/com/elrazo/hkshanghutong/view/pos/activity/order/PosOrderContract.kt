/*
 * Declares the POS order list's presenter and view roles. The presenter reads the view's load type
 * before each request and answers with a page, a failure or an empty state.
 */
package com.elrazo.hkshanghutong.view.pos.activity.order

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse

interface PosOrderContract {

    interface Presenter : MvpPresenter<View> {
        fun posOrderStatistics(hasLoading: Boolean)
    }

    interface View : MvpView {

        fun posOrderStatisticsSuccess(it: MerchantTradeResponse.MerchantTradeInfo, isEnd: Boolean)

        fun posOrderStatisticsFail(msg: String?)

        fun getLoadType(): Int

        fun showEmpty()

    }
}
