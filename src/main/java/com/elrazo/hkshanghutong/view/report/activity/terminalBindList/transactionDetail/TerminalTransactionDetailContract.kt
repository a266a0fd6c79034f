/*
 * Defines the calls between the transaction detail screen and its presenter. The presenter pulls
 * the paging mode, date range and POS serial from the view, then pushes results, failure messages
 * or an empty state back to it.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList.transactionDetail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.GZJHZMerchantOrderResponse.GZJHZMerchantOrderInfo

interface TerminalTransactionDetailContract {
    interface View: MvpView {
        fun GZJHZMerchantOrderSuccess(it: GZJHZMerchantOrderInfo,positive:Boolean)
        fun GZJHZMerchantOrderFail(msg: String?)
        fun getLoadType(): Int
        fun getBeginDate(): String
        fun getEndDate(): String
        fun getPosSn(): String
        fun showEmpty()

    }

    interface Presenter: MvpPresenter<View> {
        fun GZJHZMerchantOrder(positive:Boolean)
    }
}
