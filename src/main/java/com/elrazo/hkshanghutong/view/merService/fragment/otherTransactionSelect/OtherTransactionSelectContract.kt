package com.elrazo.hkshanghutong.view.merService.fragment.otherTransactionSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse

/**
 * des 其它服务交易查询Contract
 */
interface OtherTransactionSelectContract {

    interface View : MvpView {

        /**
         * isShowNoMore is true when the returned page is the last one.
         */
        fun getMerTradeListSuccess(it: MerTradeListResponse.MerTradeListInfo, isShowNoMore: Boolean)
        fun getMerTradeListFail(msg: String)
        fun showEmpty()
        /**
         * These getters supply the query filters the presenter sends with each list request.
         */
        fun getMerCode(): String
        fun getMerPlatform(): String
        fun getEndDate(): String
        fun getStartDate(): String
        fun getLoadType(): Int
        fun getBindMerListSuccess(it: BindMerListResponse.BindMerInfo?)
        fun getBindMerListFail(msg: String)

    }

    interface Presenter : MvpPresenter<View> {

        fun getMerTradeList(needFresh: Boolean)

        fun getBindMerList()

    }

}
