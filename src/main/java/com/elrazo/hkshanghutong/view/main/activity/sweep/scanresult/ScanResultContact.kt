/*
 * Pairs the scan-result presenter with its view. The presenter sends scan payment, bank card and
 * payment status requests. The view supplies each request's inputs through its getters and gets
 * each outcome through a success or failure callback. The presenter also passes HTML from the view
 * back to it for display.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep.scanresult

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery

interface ScanResultContact{
    interface Presenter:MvpPresenter<View>{

        fun loadHtml()

        /**
         * The tag decides whether a payment password is sent: the presenter adds one only when tag
         * is "0".
         */
        fun onScanCodePay( it : QueryUnionResponse.QueryUnionInfo,tag:String)

        fun queryOnlineOfficeBankcard()

        fun onlineQuery()
    }
    interface View:MvpView{
        fun showHtml(html:String)
        fun onScanCodePaySuccess(info: ScanCodePayResponse.ScanCodePayInfo)
        fun onScanCodePayFail(msg:String?)
        fun queryOnlineOfficeBankcardSuccess(info: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun queryOnlineOfficeBankcardFail(msg: String)
        fun onlineQuerySuccess(onlineInfo: ScanCodePayResultQuery.ScanCodePayResultQueryInfo)
        fun onlineQueryFail(msg: String)

        fun getBindUid():String?
        fun getBindHtml():String?
        /** 交易流水号 */
        fun getTradeNum():String?
        /** 商家名称 */
        fun getMerchantName():String?
        /** 支付密码 */
        fun getPwd():String?

        fun getAmount():String?
    }

}
