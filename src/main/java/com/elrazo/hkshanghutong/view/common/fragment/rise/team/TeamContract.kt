/*
 * Declares what a team order list screen offers its presenter: ways to deliver a result (a page
 * with a last-page flag, a failure message or an empty state) and the bus code, query type, time
 * type and load type a request is built from.
 */
package com.elrazo.hkshanghutong.view.common.fragment.rise.team

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse

interface TeamContract {

    interface View : MvpView {

        fun pageBusOrderListSuccess(it: PageBusOrderListResponse.PageBusOrderListInfo, isLastPage: Boolean)

        fun pageBusOrderListFail(msg: String?)

        fun showEmpty()

        fun getBusCode(): String?

        fun getQueryType(): String?

        fun getTimeType(): String?

        fun getLoadType(): Int

    }

    interface Presenter : MvpPresenter<View> {

        fun pageBusOrderList(showLoading: Boolean)

    }
}
