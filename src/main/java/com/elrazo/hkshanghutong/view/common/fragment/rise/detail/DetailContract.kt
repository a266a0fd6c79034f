/*
 * Defines the contract between the detail list screen and its presenter. The view supplies the
 * query parameters and the current load mode. In return it receives a page of results with a
 * last-page flag, an empty-state call or a failure message.
 */
package com.elrazo.hkshanghutong.view.common.fragment.rise.detail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse.PageBusOrderListInfo

interface DetailContract {
    interface View : MvpView {
        fun getBusCode(): String
        fun getTimeType(): String
        fun getQueryType(): String
        fun getLoadType(): Int
        fun showEmpty()
        fun pageBusOrderListSuccess(info: PageBusOrderListInfo, isLastPage: Boolean)
        fun pageBusOrderListFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun pageBusOrderList(clear: Boolean)
    }
}
