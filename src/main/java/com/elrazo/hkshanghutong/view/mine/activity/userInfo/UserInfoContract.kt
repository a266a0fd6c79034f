/*
 * Declares the view and presenter pair for the profile screen. Each group of view callbacks comes
 * as a success and fail pair. UserInfoActivity calls getMerchantStatus and officeInfo when it
 * starts, and calls getMerchantInfo from the status success callback.
 */
package com.elrazo.hkshanghutong.view.mine.activity.userInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

interface UserInfoContract {
    interface View : MvpView {
        fun getMemberInfoSuccess(it: MemberInfoResponse.MemberInfo)
        fun getMemberInfoFail(msg: String?)

        // 实名认证相关
        fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo)  // 获取实名认证状态成功
        /**
         * The failure gets the whole status object rather than a string. The activity shows only
         * its msg.
         */
        fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo) // 获取实名认证状态失败
        // 对公账户实名认证相关
        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
        /**
         * Only a nullable message is passed. The implementation names this parameter msg.
         */
        fun onCompanyAccountRealNameFail(it: String?)

        fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo)
        fun officeInfoFail(msg: String)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * UserInfoActivity never calls this, and its getMemberInfo callbacks are empty.
         */
        fun getMemberInfo()
        // 实名认证相关
        fun getMerchantStatus()  // 获取实名认证,审核状态信息
        fun getMerchantInfo()   // 查询对公账户实名认证信息
        fun officeInfo()
    }
}
