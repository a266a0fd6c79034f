/*
 * Defines the calls between the terminal list screen and its presenter. The presenter pulls the
 * view's load mode through getLoadType and reports list pages and unbind results back through the
 * success, fail and showEmpty callbacks.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse
import com.elrazo.hkshanghutong.model.data.report.TerminalBindResponse

interface MyTerminalListContract {

    interface View : MvpView {
        fun getLoadType(): Int

        /**
         * b is true when the delivered page is the last one.
         */
        fun getStockDetailSuccess(it: StockDetailResponse.StockDetailInfo, b: Boolean)

        fun getStockDetailFail(msg: String?)

        fun showEmpty()

        fun GZJHZrelieveBindMerchantSuccess(it: TerminalBindResponse.TerminalBindInfo)

        fun GZJHZrelieveBindMerchantFail(msg: String?)

    }

    interface Presenter : MvpPresenter<View> {

        fun getStockDetail(b: Boolean)

        fun GZJHZrelieveBindMerchant(sn: String?)

    }

}
