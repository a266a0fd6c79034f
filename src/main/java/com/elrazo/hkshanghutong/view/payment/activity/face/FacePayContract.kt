/*
 * Contract between the face-payment screen and its presenter. The view supplies the request inputs
 * that the presenter reads when it builds signed requests: channel code, bank code, amount and
 * trade type. Each presenter request has a matching success and fail callback on the view, which
 * the presenter calls after it checks the reply code. onlinePay and onlinePayConfirm share the
 * fast-pay reply, so the trade type decides which success callback runs.
 */
package com.elrazo.hkshanghutong.view.payment.activity.face

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.fast.OnlineFastPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse

interface FacePayContract {
    interface View : MvpView {

        fun getChannelCode(): String

        fun getAccountNo(): String?
        fun getBankCode(): String?
        fun getAmount(): String

        /**
         * Also selects the success callback for a fast-pay reply: FACE_PAY_ORDER goes to
         * onlinePaySuccess and FACE_PAY_CONFIRM goes to onLinePayConfirmSuccess.
         */
        fun getTradeType(): String

        fun onlinePaySuccess(info: OnlineFastPayResponse.OnlinePayInfo)

        fun onlinePayFail(msg: String?)

        fun onLinePayConfirmSuccess(info: OnlineFastPayResponse.OnlinePayInfo)

        fun queryOnlineOfficeBankcardSuccess(info: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun queryOnlineOfficeBankcardFail(msg: String)

        fun getMerchantChannelListSuccess(info: MerchantChannelListResponse.MerchantChannelListInfo)

        fun getMerchantChannelListFail(msg: String?)


        fun getChannelExplainResponseSuccess(info: ChannelExplainResponse.ChannelExplainResponseInfo)

        fun getChannelExplainResponseFail(msg: String?)

        fun queryCpnOfficeListSuccess(info: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo)

        fun queryCpnOfficeListFail(msg: String)
    }

    interface Presenter : MvpPresenter<View> {

        /**
         * Unlike onlinePay, this also sends orderCode as tradeNum and faceToken as faceUid, and it
         * checks the amount limit.
         */
        fun onlinePayConfirm(orderCode:String?,faceToken:String?)

        fun queryOnlineOfficeBankcard()

        fun getMerchantChannelList(showProgress: Boolean)

        fun onlinePay()

        fun getChannelExplain(showProgress: Boolean)

        fun queryCpnOfficeList()


    }

}
