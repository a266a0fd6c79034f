/*
 * Declares the two halves of the fixed-code collection screen: the requests the presenter can
 * start and the callbacks the view receives for each outcome. Each request has a success and a
 * fail callback. The presenter reads the scanned code URL and SN back from the view through the
 * two getters, instead of taking them as arguments.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.fixedcodecollect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.college.QueryWechatMerchantRealAuth
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryCriterionQrCodeInfoResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryDefaultQrCodeResponse

interface FixedCodeCollectContract {
    interface Presenter : MvpPresenter<View> {
        /**
         * 获取默认固定二维码URL
         */
        fun queryDefaultQrCodeUrl()

        /**
         * 获取微信实名链接
         */
        fun queryWechatMerchantRealAuth()

        /**
         * 查询固定码信息
         */
        fun queryCriterionQrCodeInfo()
    }

    interface View : MvpView {

        /**
         * 获取默认固定二维码URL成功
         */
        fun queryDefaultQrCodeSuccess(it: QueryDefaultQrCodeResponse.QueryDefaultQrCodeInfo?)

        /**
         * 获取默认固定二维码URL失败
         */
        fun queryDefaultQrCodeFail(msg:String?)

        /**
         * 获取微信实名链接成功
         */
        fun QueryWechatMerchantRealAuthSuccess(it: QueryWechatMerchantRealAuth.QueryWechatMerchantRealAuthInfo)

        /**
         * 获取微信实名链接失败
         */
        fun QueryWechatMerchantRealAuthFail(msg:String?)

        /***
         * 查询固定码信息成功
         */
        fun QueryCriterionQrCodeInfoSuccess(it: QueryCriterionQrCodeInfoResponse.QueryCriterionQrCodeInfo?)

        /***
         * 查询固定码信息失败
         */
        fun QueryCriterionQrCodeInfoFail(msg:String?)

        /**
         * The presenter calls both getters when it builds the code-info query; a null or empty
         * result leaves that parameter out of the request.
         */
        fun getQrCodeSn(): String?

        fun getQrCodeUrl():String?
    }
}
