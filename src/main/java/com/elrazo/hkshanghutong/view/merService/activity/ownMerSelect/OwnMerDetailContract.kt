/*
 * Declares the contract for the own-merchant detail screen: the presenter's getMerchantInfo
 * request ends in one of two view callbacks, a real-name result item on success or a failure
 * message.
 */
package com.elrazo.hkshanghutong.view.merService.activity.ownMerSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

interface OwnMerDetailContract {
    interface View : MvpView {

        fun onCompanyAccountRealNameSuccess(item: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        fun onCompanyAccountRealNameFail(msg: String)

    }

    interface Presenter : MvpPresenter<View> {
        fun getMerchantInfo()
    }
}
