/*
 * Pairs the trade detail screen with its presenter: onlineTradeDetail takes a trade id and answers
 * through one of the two view callbacks, which both receive the same info type.
 */
package com.elrazo.hkshanghutong.view.quick.activity.detail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse

interface QuickDetailContract {
    interface View : MvpView {
        fun onlineTradeDetailSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)
        fun onlineTradeDetailFail(it:OnlineTradeDetailResponse.OnlineTradeDetailInfo)
    }

    interface Presenter : MvpPresenter<View> {
        fun onlineTradeDetail(officeUid: Int)
    }

}
