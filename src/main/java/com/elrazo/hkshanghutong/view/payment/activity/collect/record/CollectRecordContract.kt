/*
 * Defines the collection-record MVP pair: the presenter requests a page of online trades, and the
 * view takes the page, an empty result or a failure, and reports which load type started the
 * request.
 */
package com.elrazo.hkshanghutong.view.payment.activity.collect.record

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse

/**
 *  description : 收款记录契约类
 */
interface CollectRecordContract {

    interface Presenter : MvpPresenter<View> {

        fun onlineTradeList(isRefresh: Boolean)
    }

    interface View : MvpView {

        fun onlineTradeListSuccess(it: OnlineTradeListResponse.OnlineTradeListInfo, isEnd: Boolean)

        fun onlineTradeListFail(it: OnlineTradeListResponse.OnlineTradeListInfo)

        fun showEmpty()

        /**
         * 1 is the first load, 2 a refresh, 3 load more.
         */
        fun getLoadType(): Int
    }
}
