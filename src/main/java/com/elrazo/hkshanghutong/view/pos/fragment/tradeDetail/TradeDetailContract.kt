/*
 * Defines the presenter and view pair for a paged list of POS payment records: the presenter
 * fetches pages using the view's load type and reports the result back.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.tradeDetail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayListResponse

interface TradeDetailContract {

    interface Presenter : MvpPresenter<View> {
        fun mobilePosPayList(b:Boolean)
    }
    interface  View : MvpView{
        /**
         * The Boolean is true when the delivered page is the last one.
         */
        fun mobilePosPayListSuccess(it:MobilePosPayListResponse.MobilePosPayListInfo,b:Boolean)
        fun mobilePosPayListFail(msg:String?)
        fun showEmpty()
        fun getLoadType():Int
    }
}
