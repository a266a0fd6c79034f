/*
 * Defines the requests the merchant access screen makes on its presenter and the callbacks the
 * presenter makes back on the screen. The status failure callback gets the whole info object,
 * while the company real-name and need-update failures get only a message string.
 */
package com.elrazo.hkshanghutong.view.merchantAccess

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse

/**
 *Package: com.elrazo.hkshanghutong.view.merchantAccess
 *Description: 商户开通的接口类
 */

interface MerchantAccessContract {

    /**
     * Implemented by MerchantAccessActivity; each callback receives the data object, or its
     * message, taken from the reply's data field.
     */
    interface View : MvpView {
        //获取当前的用户开通的状态的成功响应
        fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo)

        //获取当前的用户开通的状态的失败响应
        fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo)

        //对公实名认证的成功响应
        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        //对公实名认证的失败响应
        fun onCompanyAccountRealNameFail(it: String)

        //判断是否需要手动提交实名认证和更新失败原因的成功响应
        fun onNeedUpdateRealSuccess(it: CheckNeedUpdateRealAuthStatResponse.CheckNeedUpdateRealAuthStatInfo)

        //判断是否需要手动提交实名认证和更新失败原因的失败响应
        fun onNeedUpdateRealFail(it: String)
    }

    /**
     * No request takes arguments; the presenter builds the signed parameters itself from the view.
     */
    interface Presenter : MvpPresenter<MerchantAccessContract.View> {
        //获取当前的用户开通的状态
        fun getMerchantStatus()

        //获取当前用户的商户信息
        fun getMerchantInfo()

        //判断是否需要手动提交实名认证和更新失败原因
        fun checkNeedUpdateRealAuthStat()
    }
}
