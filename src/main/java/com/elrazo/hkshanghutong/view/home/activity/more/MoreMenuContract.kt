/*
 * Defines the contract for the more-menu screen: Presenter methods start requests, and View
 * methods receive their outcomes. View has six success and fail pairs. Each success callback takes
 * the reply's info object, and each fail callback takes a message that may be null. The Presenter
 * methods return nothing, so results reach the screen only through these View callbacks.
 */
package com.elrazo.hkshanghutong.view.home.activity.more

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.home.FaceAuthUrlResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

/**
 * 更多页面
 */
interface MoreMenuContract {

    /**
     * queryCreditCardAgentJumpUrlSuccess is the only success callback whose info parameter is
     * nullable. Every other success callback takes a non-null object.
     */
    interface View : MvpView {
        /**
         * 获取首页Menu菜单成功
         */
        fun getHomePageMenuListSuccess(it: HomePageAppMenuInfoResponse.HomePageAppMenuInfo)

        /**
         * 获取首页Menu菜单失败
         */
        fun getHomePageMenuListFail(msg: String?)


        /**
         * 查询信用卡代理跳转地址成功
         */
        fun queryCreditCardAgentJumpUrlSuccess(it: CreditCardAgentUrlResponse.CreditCardAgentUrlInfo?)

        /**
         * 查询信用卡代理跳转地址失败
         */
        fun queryCreditCardAgentJumpUrlFail(msg: String?)



        /**
         * 扫码开通
         */
        fun onlineSuccess(it: OnLinePosResponse.OnLinePosInfo)

        /**
         * 扫码开通失败
         */
        fun onLineFail(msg: String?)


        /**
         * 个人实名结果校验
         */
        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        /**
         * 个人实名结果校验失败
         */
        fun onCompanyAccountRealNameFail(it: String?)

        /**
         * 商户状态
         */
        fun getMerchantStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo)
        /**
         * Receives the server message when the merchant status reply has a non-success code. The
         * message may be null.
         */
        fun getMerchantStatusFail(msg: String?)


        /**
         * 获取实名认证跳转URL
         */
        fun getFaceAuthUrlSuccess(it: FaceAuthUrlResponse.FaceAuthUrlInfo)
        /**
         * Receives the server message when the face-auth URL reply has a non-success code. The
         * message may be null.
         */
        fun getFaceAuthUrlFail(msg: String?)
    }

    /**
     * Each method only starts a request and returns Unit. The caller learns the outcome through
     * the matching View callback.
     */
    interface Presenter : MvpPresenter<View> {
        /**
         * 首页菜单栏列表
         */
        fun getHomePageMenuList()

        /**
         * 查询信用卡代理跳转地址
         */
        fun queryCreditCardAgentJumpUrl()

        /**
         * 扫码开通
         */
        fun onlinePos(groupCode: String)


        /**
         * 商户状态查询
         */
        fun getMerchantStatus(milliSeconds: Boolean)


        /**
         * 获取实名认证页面跳转Url
         */
        fun getFaceAuthUrl(milliSecond: Boolean, callBackUrl: String)


        /**
         * 获取实名认证结果
         */
        fun getMerchantInfo()
    }
}
