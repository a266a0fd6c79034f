package com.elrazo.hkshanghutong.view.merService.fragment.settleSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerSettleListResponse

/**
 *  project : hkshanghutong_android
 *  desc : 结算查询
 */
interface SettleSelectContract{
    /**
     * The presenter reads these filter values to build the settlement query. Results come back
     * through the callbacks below.
     */
    interface View: MvpView{
        val status: String
        val startDate: String
        val endDate: String
        val busChannelUid: String
        val loadType: Int
        fun showEmpty()
        fun onlineWithdrawListFail(msg: String)
        /**
         * When isLastPage is true, no further page should be requested.
         */
        fun onlineWithdrawListSuccess(it: MerSettleListResponse.MerSettleInfo, isLastPage: Boolean)
        fun getOfficeBusChannelListSuccess(it: OfficeBusChannelListResponse.OfficeBusChannelInfo)
        fun getOfficeBusChannelListFail(msg: String)
    }

    interface Presenter: MvpPresenter<View>{
        fun onlineWithdrawList(isRefresh: Boolean)
        fun getOfficeBusChannelList()
    }
}
