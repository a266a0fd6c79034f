/*
 * Pairs five presenter requests with view callbacks for the service provider management screen.
 * MerServicemanagePresenter sends each request. Its dealResult then reports the reply through the
 * success or fail pair named after that request.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merServicemanage

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.OfficeBindMerchantResponse

/**
 * @desc 服务商管理
 */
interface MerServicemanageContract {
    interface View : MvpView {
        /**
         * InfoBean is nullable in the type, though the presenter only calls this with a non-null
         * value.
         */
        fun getOfficeBindMerchantSuccess(InfoBean: OfficeBindMerchantResponse.OfficeBindMerchantInfo?)
        fun getOfficeBindMerchantFail(msg: String?)

        fun getBindMerListSuccess(infoBean: BindMerListResponse.BindMerInfo)
        fun getBindMerListFail(msg: String)

        fun unbindMerchantSuccess(msg: String)
        fun unbindMerchantFail(msg: String)

        fun bannerMouldSuccess(info: BannerMouldResponse.BannerMouldInfo)
        fun bannerMouldFail(msg: String?)

        fun officeAccountSuccess(info: OfficeAccountResponse.OfficeAccountInfo)
        /**
         * Unlike the other fail callbacks, this one receives the whole info object rather than
         * just its message.
         */
        fun officeAccountFail(info: OfficeAccountResponse.OfficeAccountInfo)

    }

    interface Presenter : MvpPresenter<View> {
        fun getOfficeBindMerchant()

        fun getBindMerList()

        fun unbindMerchant()

        /**
         * isShow is passed straight to doRequest along with the request.
         */
        fun bannerMould(isShow:Boolean)

        fun officeAccount(isShow:Boolean)


    }
}
