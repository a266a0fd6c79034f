/*
 * Defines the two sides of card payment: the presenter offers a card query and a pay call, and the
 * view gets their results. The view also supplies each request field through getters, which the
 * presenter reads when it builds a request.
 */
package com.elrazo.hkshanghutong.view.payment.activity.scanpay.chooseBank

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlinePayResponse

/**
 * description : 选择银行卡支付
 *
 */
interface ChooseBankContract {

    interface Presenter : MvpPresenter<View> {

        fun queryOnlineOfficeBankcard()

        /**
         * Needs the view's coordinates to be non-empty before it sends anything.
         */
        fun onlineScanPay()
    }

    interface View : MvpView {

        fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)//查询银行卡回调

        fun queryOnlineOfficeBankcardFail(msg: String)

        /** 业务编码参数 */
        fun getChannelBusCode(): String

        /** 支付结果之后回调 */
        fun onlineScanPaySuccess(it: OnlinePayResponse.OnlinePayInfo)

        fun onlineScanPayFail(msg: String?)

        /** 获取下单参数 */
        fun getLongitude(): String

        fun getLatitude(): String

        /**
         * Returns the selected card id; null or empty until one is chosen.
         */
        fun getBindUid(): String?

        fun getAmount(): String?

        fun getSerialCode(): String?
    }
}
