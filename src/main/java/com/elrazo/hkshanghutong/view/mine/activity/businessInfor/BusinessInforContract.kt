/*
 * Links the merchant-info screen to its presenter. The screen calls getMerchantInfo, and each
 * response then reaches at most one of the two view callbacks.
 */
package com.elrazo.hkshanghutong.view.mine.activity.businessInfor

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

interface BusinessInforContract {
    interface Presenter : MvpPresenter<View> {

        /**
         * 获取商户信息
         */
        fun getMerchantInfo()
    }

    interface View : MvpView {

        /**
         * 获取商户法人信息 实名化信息 银行卡信息
         *
         * @param it
         */
        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        /**
         * 实名化失败
         */
        fun onCompanyAccountRealNameFail(msg: String?)
    }
}
