/*
 * Contract between the payment screen and its presenter. The View supplies request inputs through
 * nullable getters and receives one success and one failure callback for each kind of request. The
 * Presenter has one trigger per request. PaymentPresenter reads the getters it needs, sends a
 * signed request and routes the typed reply back to the matching callback pair.
 */
package com.elrazo.hkshanghutong.view.payment.activity.payment

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.PayPasswordStateResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery

interface PaymentContract {
    interface View : MvpView {
        /**
         * Getters may return null, and the presenter puts their values into request parameters
         * unchanged. Only the bank code is checked for blank, and only before a code payment.
         */
        fun getBankCode(): String?
        fun getQrCodeUrl(): String?
        fun getChannelUid(): String?
        fun getTradeNum(): String?
        fun getChannelBusCode(): String?
        fun getPayPasswd(): String?
        fun getTranStatus(): String?
        fun getAccountNo(): String?
        fun getBindHtml(): String?
        fun onCodePaySuccess(info: ScanCodePayResponse.ScanCodePayInfo)
        fun onCodePayFail(msg: String?)
        fun onQueryUnionSuccess(info: QueryUnionResponse.QueryUnionInfo)
        fun onQueryUnionFail(msg: String?)
        fun queryOnlineOfficeBankcardSuccess(info: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun queryOnlineOfficeBankcardFail(msg: String?)
        fun payInfoSuccess(info: PayInfoResponse.PayInfo)
        fun payInfoFail(msg: String?)
        fun onlineQuerySuccess(info: ScanCodePayResultQuery.ScanCodePayResultQueryInfo)
        fun onlineQueryFail(msg: String?)
        fun onSaveLastUseCardSuccess(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun onSaveLastUseCardFail(msg: String?)
        fun onPayPasswordStateResponseSuccess(info: PayPasswordStateResponse.PayPasswordInfo)
        fun onPayPasswordStateResponseFail(msg: String?)
        fun showHtml(html: String)
    }

    /**
     * Trigger names differ from their callbacks: checkPayPasswd pairs with
     * onPayPasswordStateResponse and saveLastUseCard pairs with onSaveLastUseCard.
     */
    interface Presenter : MvpPresenter<View> {
        fun onCodePay()
        fun queryUnion()
        fun queryOnlineOfficeBankcard()
        fun payInfo()
        fun onlineQuery()
        fun saveLastUseCard()
        fun checkPayPasswd()
        fun loadHtml()
    }
}
