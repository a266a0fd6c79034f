package com.elrazo.hkshanghutong.view.payment.activity.collect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.college.QueryJumpInfoResponse
import com.elrazo.hkshanghutong.model.data.college.QueryWechatMerchantRealAuth
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PaySignUpResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery
import com.elrazo.hkshanghutong.model.data.receivePayment.ReceivePaymentResponse

/**
 * Pairs the collect screen's request methods with the view callbacks that receive their results.
 */
interface CollectContract {

/**
 * Each request reads its inputs from View getters when it is called, and its answer arrives
 * through the matching Success or Fail callback on View.
 */
interface Presenter : MvpPresenter<View>{

            /**
             * 查询微信实名认证结果
             */
            fun queryWechatMerchantRealAuth()
            /**
     * 通用查询跳转信息
     */
    fun queryJumpInfo()

    /**
     * 获取支付信息
     */
     fun payInfo()
    /**
     * 收款
     */
    fun onReceivePayment()

    /**
     * 在线查询
     */
    fun onlineQuery()
    /**
     * 获取商户渠道信息
     */
    fun getMerchantChannelList(showLoading:Boolean)
    /**
     * 业务规则说明
     */
    fun getChannelExplain(showLoading:Boolean)
    /**
     * 在线开通银联
     */
    fun onlineUnion()
    }

/**
 * The values below are read from the screen. The presenter shows a toast instead of sending a request when
 * the amount is blank or when the latitude or longitude is missing.
 */
interface View : MvpView {
        /**
         * 收款金额
         */
        fun getCollectAmount():String
        /**
         * 订单号
         */
        fun getTradeNum(): String?
        /**
         * 交易类型
         */
        fun getTradeType(): String
            /**
             * 渠道编号
             */
        fun getChannelBusCode(): String
        /**
         * 大商户临时号
         */
        fun getChannelUid(): String
        /**
         * 纬度
         */
        fun getLatitude(): String
        /**
         * 经度
         */
        fun getLongitude(): String

        fun payInfoSuccess(info: PayInfoResponse.PayInfo)
        /**
         * Fail callbacks get the msg carried inside the response data. When a response has no
         * data, neither callback of the pair is called.
         */
        fun payInfoFail(msg:String)
        fun onReceivePaymentSuccess(receivePaymentInfo: ReceivePaymentResponse.ReceivePaymentInfo)
        fun onReceivePaymentFail(msg: String?)
        fun onlineQuerySuccess(info: ScanCodePayResultQuery.ScanCodePayResultQueryInfo)
        fun onlineQueryFail(msg:String)
        fun onPaySignUpSuccess(info: PaySignUpResponse.PaySignUpInfoItem)
        fun onPaySignUpFail(msg:String)
        fun getMerchantChannelListSuccess(info: MerchantChannelListResponse.MerchantChannelListInfo)
        fun getMerchantChannelListFail(msg: String?)

        fun getChannelExplainResponseSuccess(info: ChannelExplainResponse.ChannelExplainResponseInfo)
        fun getChannelExplainResponseFail(msg: String?)

        /**
         * Success means the code inside the response data is "0000"; any other code goes to the
         * Fail callback.
         */
        fun QueryWechatMerchantRealAuthSuccess(info: QueryWechatMerchantRealAuth.QueryWechatMerchantRealAuthInfo)
        fun QueryWechatMerchantRealAuthFail(msg: String?)

        fun queryJumpInfoSuccess(info: QueryJumpInfoResponse.QueryJumpInfo)
        fun queryJumpInfoFail(msg: String?)

    }
}
