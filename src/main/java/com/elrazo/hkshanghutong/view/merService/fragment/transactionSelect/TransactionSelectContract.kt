package com.elrazo.hkshanghutong.view.merService.fragment.transactionSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.data.quick.CountOnlineTradeAmtResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse

interface TransactionSelectContract {
    interface View : MvpView {

        /**
         * When isLastPage is true, the view turns load-more off; otherwise it turns it back on.
         */
        fun onlineTradeListSuccess(it: OnlineTradeListResponse.OnlineTradeListInfo, isLastPage: Boolean)

        fun onlineTradeListFail(it: OnlineTradeListResponse.OnlineTradeListInfo)

        fun getStartDate(): String

        fun getEndDate(): String

        /**
         * Order state filter code, passed through unchanged from the screen page.
         */
        fun getStatus(): String

        /**
         * 1 shows a dialog, 2 uses pull-to-refresh and 3 loads more. It also decides whether
         * results replace the list (1, 2) or are appended (3).
         */
        fun getLoadType(): Int

        fun showEmpty()

        fun getOfficeBusChannelListSuccess(it: OfficeBusChannelListResponse.OfficeBusChannelInfo)

        fun getOfficeBusChannelListFail(msg: String)

        fun getBusChannelUid(): String

        fun countOnlineTradeAmtSuccess(it: CountOnlineTradeAmtResponse.CountOnlineTradeInfo)

        fun countOnlineTradeAmtFail(msg: String)
    }

    interface Presenter : MvpPresenter<View> {

        /** Queries the online trade list */
        fun onlineTradeList(isShowDialog: Boolean)

        //Queries the business channel list
        fun getOfficeBusChannelList()

        //Queries the trade totals
        fun countOnlineTradeAmt(isShowDialog: Boolean)


        fun setPageIndex()
    }
}
