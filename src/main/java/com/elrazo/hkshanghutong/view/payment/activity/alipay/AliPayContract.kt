/*
 * Defines the MVP pair for the Alipay screen. The View gives the presenter its inputs through
 * getters and receives each request's outcome through a success and a fail callback. The Presenter
 * holds the requests the activity triggers, including the chain aliSignJoin, authorisation, then
 * onlinePay.
 */
package com.elrazo.hkshanghutong.view.payment.activity.alipay

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.alipay.AliPaySignJoinResponse
import com.elrazo.hkshanghutong.model.data.fast.OnlineFastPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery

interface AliPayContract {
    interface View : MvpView {


        fun ScanCodePayResultQuerySuccess(it: ScanCodePayResultQuery.ScanCodePayResultQueryInfo)

        fun ScanCodePayResultQueryFail(msg: String?)

        /**
         * These four getters are the presenter's only source of the screen's inputs. Each value
         * must be set before the request that reads it, such as aliUserId before onlinePay.
         */
        fun getChannelBusCode():String

        fun getAliUserId():String

        fun getTradeNum():String

        fun getAmount():String

        fun getChannelExplainResponseSuccess(it:ChannelExplainResponse.ChannelExplainResponseInfo)

        fun getChannelExplainResponseFail(msg:String?)

        fun getMerchantChannelListSuccess(it:MerchantChannelListResponse.MerchantChannelListInfo)

        fun getMerchantChannelListFail(msg:String?)

        fun onlinePaySuccess(it: OnlineFastPayResponse.OnlinePayInfo)

        fun onlinePayFail(msg: String?)

        /**
         * Its urlMessage is handed unchanged to AuthTask.authV2.
         */
        fun AliPaySignJoinSuccess(it:AliPaySignJoinResponse.AliPayInfo)

        fun AliPaySignJoinFail(msg: String?)

        /**
         * @desc  优惠活动查询
         */
        fun queryCpnOfficeListSuccess(it: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo)

        fun queryCpnOfficeListFail(msg: String)

    }

    interface Presenter : MvpPresenter<View> {

        /**
         * Its outcome uses the ScanCodePayResultQuery callbacks only if the implementation routes
         * it there.
         */
        fun localQuery()

        /**
         * The flag chooses whether a loading dialog is shown; the activity passes false here and
         * true for getMerchantChannelList.
         */
        fun getChannelExplain(isShowDialog:Boolean)

        fun getMerchantChannelList(isShowDialog:Boolean)

        /**
         * Called from the handler only after a non-cancelled authorisation has filled the user id.
         */
        fun onlinePay()

        fun aliSignJoin()

        fun queryCpnOfficeList()

    }
}
