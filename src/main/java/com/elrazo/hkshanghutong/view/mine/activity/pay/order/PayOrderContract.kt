/*
 * Declares the contract between the payment order list screen and its presenter. The view supplies
 * the filters the presenter reads when it builds a request: status, load type, date range and bus
 * channel UID. In return it gets success or failure callbacks for the trade list, the bus channel
 * list and the trade amount total, plus showEmpty when there is no page to show.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.order

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.data.quick.CountOnlineTradeAmtResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse

interface PayOrderContract {
    interface View : MvpView {
        fun onlineTradeListSuccess(info: OnlineTradeListResponse.OnlineTradeListInfo, showPage: Boolean)
        fun onlineTradeListFail(info: OnlineTradeListResponse.OnlineTradeListInfo)
        fun getOfficeBusChannelListSuccess(info: OfficeBusChannelListResponse.OfficeBusChannelInfo)
        fun getOfficeBusChannelListFail(msg: String)
        fun countOnlineTradeAmtSuccess(info: CountOnlineTradeAmtResponse.CountOnlineTradeInfo)
        fun countOnlineTradeAmtFail(msg: String)
        /**
         * The presenter reads this on each list request; a value of "1" adds no status filter to
         * the query.
         */
        fun getStatus(): String
        fun getLoadType(): Int
        fun getStartDate(): String
        fun getEndDate(): String
        fun getBusChannelUid(): String
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun onlineTradeList(isShowLoading: Boolean)
        fun getOfficeBusChannelList()
        fun countOnlineTradeAmt(isShowLoading: Boolean)
        fun setPageIndex()
    }
}
