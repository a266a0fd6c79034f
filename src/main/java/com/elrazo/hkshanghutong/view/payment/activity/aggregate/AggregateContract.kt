/*
 * Defines the MVP contract for the aggregate payment screen. The Presenter side lists the requests
 * the screen can start. The View side lists the callbacks through which each result comes back.
 * Most requests have a matching pair on the View: a Success method that takes the inner info
 * object of a response type, and a Fail method that takes a message. The View also exposes two
 * getters the presenter can read for request inputs, so data flows into the presenter from the
 * view and results flow back through the paired callbacks.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.CountAmountResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanQrCodeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.statistical.BusOrderStatisticsListResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse

/**
 * 聚合收款
 *
 */
interface AggregateContract {
    /**
     * Each method only starts a request and returns nothing; its outcome reaches the screen solely
     * through the matching View callbacks.
     */
    interface Presenter : MvpPresenter<View> {

        /**
         * 聚合收款统计
         */
        fun countAmount(message: Boolean)

        /**
         * Takes the raw scanned link text; the answer arrives at scanQrCodeSuccess or
         * scanQrCodeFail.
         */
        fun scanQrCode(qrCodeLink: String)

        /**
         * 检查是否需要更新实名认证状态
         */
        fun checkNeedUpdateRealAuthStat()

        fun queryUnion()

        fun getMerchantInfo()
        /**
         * 支付状态
         */
        fun payInfo()

        /**
         * 广告Banner
         */
        fun bannerMould(showdialog: Boolean)
        /**
         * 聚合列表 app
         */
        fun getHomePageMenuList()


        /**
         * 账单统计
         */
        fun busOrderStatistics(showdialog: Boolean)

        /**
         * 上线
         */
        fun onlinePos(groupCode: String)

        /**
         * 商户信息
         */
        fun getMerchantStatus(showdialog: Boolean)

        /**
         * 支付密码
         */
        fun payPasswdQuery()

        /**
         * Called with the clicked entry's group code; the answer arrives at
         * queryOnlineOfficeBankcardSuccess or queryOnlineOfficeBankcardFail.
         */
        fun queryOnlineOfficeBankcard(groupCode: String)
    }

    /**
     * Implemented by the screen; several Fail callbacks take String? rather than String, so
     * implementations must accept null there.
     */
    interface View : MvpView {
        fun queryOnlineOfficeBankcardSuccess(result: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun queryOnlineOfficeBankcardFail(msg: String)

        fun scanQrCodeSuccess(result: ScanQrCodeResponse.ScanQrCodeInfo)
        fun scanQrCodeFail(msg: String)

        fun countAmountSuccess(result: CountAmountResponse.CountAmountInfo)
        fun countAmountFail(msg: String)

        /**
         * Pull-style inputs: the presenter can ask the view for the current time type and QR link
         * instead of receiving them as parameters, and getQrCodeUrl may return null.
         */
        fun getTimeType(): String
        fun getQrCodeUrl(): String?

        /**
         * 判断是否需要更新实名
         */
        fun onNeedUpdateRealSuccess(result: CheckNeedUpdateRealAuthStatResponse.CheckNeedUpdateRealAuthStatInfo)
        fun onNeedUpdateRealFail(msg: String)


        /**
         * 支付状态
         */
        fun payInfoSuccess(result: PayInfoResponse.PayInfo)
        fun payInfoFail(msg: String)

        /**
         * 商户信息
         */
        fun onQueryUnionSuccess(result: QueryUnionResponse.QueryUnionInfo)
        fun onQueryUnionFail(msg: String?)
        /**
         * 广告Banner
         */
        fun bannerMouldSuccess(result: BannerMouldResponse.BannerMouldInfo)
        fun bannerMouldFail(msg: String?)
        /**
         * 聚合列表 app
         */
        fun getHomePageMenuListSuccess(result: HomePageAppMenuInfoResponse.HomePageAppMenuInfo)
        fun getHomePageMenuListFail(msg: String?)

        fun onCompanyAccountRealNameSuccess(result: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
        fun onCompanyAccountRealNameFail(msg: String)

        /**
         * 账单统计
         */
        fun busOrderStatisticsFail(msg: String)
        fun busOrderStatisticsSuccess(result: BusOrderStatisticsListResponse.BusOrderStatisticsInfo)

        /**
         * 上线
         */
        fun onLineFail(msg: String)

        /**
         * onLineFail and onlineSuccess together carry the outcome of onlinePos.
         */
        fun onlineSuccess(result: OnLinePosResponse.OnLinePosInfo)

        /**
         * 商户信息
         */
        fun getMerchantStatusFail(msg: String?)

        fun getMerchantStatusSuccess(result: MerchantStatusResponse.MerchantStatusInfo)
        /**
         * 支付密码
         */
        fun HomePayPasswdQueryFail(msg: String?)

        /**
         * HomePayPasswdQueryFail and this method together report the outcome of payPasswdQuery.
         */
        fun HomePayPasswdQuerySuccess(result: HomePayPasswdQuery.HomePayPasswdQueryItem)

    }
}
