/*
 * Pairs the service center screen with its presenter: the presenter's single request,
 * queryMerchantServeJumpUrl, reports back through either the success callback with the returned
 * info or the failure callback with its message.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse

/**
 * description: 客户服务页
 */

interface ServiceCenterContract {
    interface View : MvpView {
        fun queryMerchantServeJumpUrlSuccess(it: CreditCardAgentUrlResponse.CreditCardAgentUrlInfo)

        fun queryMerchantServeJumpUrlFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun queryMerchantServeJumpUrl()

    }

}
