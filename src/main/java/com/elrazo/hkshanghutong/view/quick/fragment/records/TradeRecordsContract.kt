/*
 * Links the trade records list to its presenter. The presenter reads the view's load type to
 * choose a page, then reports a page with a last-page flag, a failure or an empty state.
 */
package com.elrazo.hkshanghutong.view.quick.fragment.records

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse

interface TradeRecordsContract {

    interface View : MvpView {
        /**
         * Returns 1 for the first load, 2 for a refresh, or 3 for load more.
         */
        fun getLoadType(): Int
        fun onlineTradeListSuccess(info: OnlineTradeListResponse.OnlineTradeListInfo, isLastPage: Boolean)
        fun onlineTradeListFail(info: OnlineTradeListResponse.OnlineTradeListInfo)
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun onlineTradeList(needLoading: Boolean)
    }

}
