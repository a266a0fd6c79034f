/*
 * Pairs each of the three presenter requests with a success and a fail callback on the view. The
 * view also hands out the current merchant code and platform as strings, which is why the request
 * methods take no arguments.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merDetail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerchantBaseInfoResponse

interface MerDetailContract {
    interface Presenter: MvpPresenter<View> {
        fun getMerchantBaseInfo()

        fun getBindMerList()

        fun updateDefaultMer()
    }

    interface View: MvpView {
        fun getMerchantBaseInfoSuccess(merchantBaseInfo: MerchantBaseInfoResponse.MerchantBaseInfo)

        fun getMerchantBaseInfoFail(msg: String)

        fun getMerCode(): String

        fun getMerPlatform(): String

        fun updateDefaultMerSuccess(msg: String)

        fun updateDefaultMerFail(msg: String)

        fun getBindMerListSuccess(bindMerInfo: BindMerListResponse.BindMerInfo)

        fun getBindMerListFail(msg: String)
    }
}
