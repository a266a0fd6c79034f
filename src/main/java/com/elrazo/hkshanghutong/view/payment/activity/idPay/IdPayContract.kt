/*
 * Declares both sides of the ID-card payment screen. The View supplies inputs such as location,
 * amount, bank and channel, and receives one success and one failure callback per request. The
 * Presenter exposes the requests that trigger those callbacks. IdPayPresenter reads the getters
 * when it builds parameters and answers through the callbacks from dealResult.
 */
package com.elrazo.hkshanghutong.view.payment.activity.idPay

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.idpay.OnlineIdPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse

interface IdPayContract {
    interface View : MvpView {
        /**
         * Latitude and longitude must both be non-empty before onlinePay sends anything; otherwise
         * the presenter shows a location toast instead.
         */
        fun getLatitude(): String
        fun getLongitude(): String
        /**
         * Sent as amount; a blank value makes onlinePay stop with a toast before any request is
         * built.
         */
        fun getAmount(): String
        /**
         * Sent as bindUid in the payment request and may be null.
         */
        fun getBankCode(): String?
        fun getChannelBusCode(): String
        fun getOrderCode(): String?
        /**
         * 卡号
         */
        fun getAccountNo(): String?
        /**
         * 人脸认证校验succeed
         */
        fun checkFaceAuthResultSuccess(info: UpdateFaceAuthResponse.UpdateFaceAuthInfo)

        /**
         * 人脸认证校验failed
         */
        fun checkFaceAuthResultFail(msg: String)
        /**
         * 查询线上在绑卡信息succeed
         */
        fun queryOnlineOfficeBankcardSuccess(info: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        /**
         * 查询线上在绑卡信息failed
         */
        fun queryOnlineOfficeBankcardFail(msg: String)

        /**
         * 线上支付succeed
         */
        fun onlinePaySuccess(info: OnlineIdPayResponse.OnlinePayInfo)

        /**
         * 线上支付failed
         */
        fun onlinePayFail(msg: String?)

        /**
         * 重新定位
         */
        fun repositioning()

        /**
         * 获取商户可用通道succeed
         */
        fun getMerchantChannelListSuccess(info: MerchantChannelListResponse.MerchantChannelListInfo)

        /**
         * 获取商户可用通道failed
         */
        fun getMerchantChannelListFail(msg: String?)

        /**
         * 获取商户可用通道说明succeed
         */
        fun getChannelExplainResponseSuccess(info: ChannelExplainResponse.ChannelExplainResponseInfo)

        /**
         * 获取商户可用通道说明failed
         */
        fun getChannelExplainResponseFail(msg: String?)

    }

    /**
     * Each request below is paired with a Success/Fail callback on the View, chosen by the reply's
     * code; checkFaceAuth sends the caller's map entries as request parameters.
     */
    interface Presenter : MvpPresenter<View> {

        /**
         * 查询线上在绑卡
         */
        fun queryOnlineOfficeBankcard()

        /**
         * 线上支付
         */
        fun onlinePay()

        /**
         * 获取商户可用通道
         * @param showLoading
         */
        fun getMerchantChannelList(showLoading: Boolean)

        /**
         * 获取商户可用通道说明
         * @param showLoading
         */
        fun getChannelExplain(showLoading: Boolean)
        /**
         * 人脸认证校验
         * @param hashMap
         */
        fun checkFaceAuth(hashMap: HashMap<String, String>)
    }
}
