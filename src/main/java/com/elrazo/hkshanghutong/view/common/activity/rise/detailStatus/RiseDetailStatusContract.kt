/*
 * Defines what the presenter reads from the view (status, time type, merchant code and load mode)
 * and how it reports back: a page together with a last-page flag, a failure message, or an empty
 * result.
 */
package com.elrazo.hkshanghutong.view.common.activity.rise.detailStatus

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse

interface RiseDetailStatusContract {
    interface View : MvpView {
        fun pageBusOrderListSuccess(it:PageBusOrderListResponse.PageBusOrderListInfo,isLastPage: Boolean)
        fun pageBusOrderListFail(msg: String?)
        fun showEmpty()
        fun getStartType(): String
        fun getTimeType(): String
        fun getBusCode(): String
        fun getLoadType(): Int
        fun getQueryType(): String
    }
    interface Presenter : MvpPresenter<View> {
        fun pageBusOrderList(
                showLoading: Boolean
        )
    }

}
