/*
 * Defines the MVP contract for the quick payment screen. The Presenter starts each request, and
 * the View takes its success or failure callback. The View also supplies the payment inputs the
 * presenter reads before calling onlinePay.
 */
package com.elrazo.hkshanghutong.view.payment.activity.fast

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.fast.OnlineFastPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse

/**
 * Groups the two sides so the activity and presenter share one definition.
 */
interface FastPayContract {
    /**
     * Each request reports back through the matching pair of View callbacks.
     */
    interface Presenter : MvpPresenter<View> {
        /**
         * 获取绑定卡片
         */
        fun queryOnlineOfficeBankcard()

        /**
         * 获取费率
         */
        fun getChannelExplain(showProgress: Boolean)

        /**
         * 快捷支付
         */
        fun onlinePay()

        /**
         * Fetches the coupon office list that the view keeps for its amount hint.
         */
        fun queryCpnOfficeList()

        /**
         * 结算卡片
         */
        fun getMerchantChannelList(showProgress: Boolean)
    }

    /**
     * Besides the result callbacks, the getters let the presenter pull the current form state at
     * request time instead of receiving it as arguments.
     */
    interface View : MvpView {
        /**
         * 获取绑定卡片成功
         */
        fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        /**
         * 获取绑定卡失败
         */
        fun queryOnlineOfficeBankcardFail(msg: String)

        /**
         * 获取费率成功
         */
        fun getChannelExplainResponseSuccess(it: ChannelExplainResponse.ChannelExplainResponseInfo)

        /**
         * 获取费率失败
         */
        fun getChannelExplainResponseFail(msg: String?)

        /**
         * Hands over the coupon office data. FastPayActivity stores it for later amount changes.
         */
        fun queryCpnOfficeListSuccess(it: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo)

        /**
         * Reports a failed coupon query; the activity takes no action on it.
         */
        fun queryCpnOfficeListFail(msg: String?)

        /**
         * 获取支付信息
         */
        fun getAccountNo(): String?

        /**
         * 获取金额
         */
        fun getAmount(): String

        /**
         * 获取银行ID
         */
        fun getBankCode(): String?

        /**
         * 获取行业码
         */
        fun getChannelBusCode(): String

        /**
         * 返回支付结果
         */
        fun onlinePaySuccess(it: OnlineFastPayResponse.OnlinePayInfo)

        /**
         * 获取该账号下商户结算信息
         */
        fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo)

        /**
         * 获取该账号下商户结算信息失败
         */
        fun getMerchantChannelListFail(msg: String?)

        /**
         * 支付失败
         */
        fun onlinePayFail(msg: String?)


    }
}
