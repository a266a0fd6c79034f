/*
 * Defines the MVP pair for the own-merchant screen: the presenter makes one request,
 * getMerchantInfo, and the view gets either the merchant item on success or an optional failure
 * message.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.merSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

interface MerSelectContract {
    interface View : MvpView {
        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
        fun onCompanyAccountRealNameFail(msg: String?)
    }

    interface Presenter : MvpPresenter<MerSelectContract.View> {
        fun getMerchantInfo()
    }
}
