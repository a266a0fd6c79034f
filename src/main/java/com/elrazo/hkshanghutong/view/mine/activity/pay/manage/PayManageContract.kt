/*
 * Defines the contract between the channel-list screen and its presenter. The presenter fetches
 * the list and then reports either the response body or an error message to the view.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.manage

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse

interface PayManageContract {
    interface View : MvpView {
        fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo)
        fun getMerchantChannelListFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * The presenter passes the loading flag to doRequest unchanged.
         */
        fun getMerchantChannelList(loading: Boolean)
    }

}
