/*
 * Declares the MVP contract for the SMS payment step. The View gives the presenter the order,
 * member and pay codes and the page source, and receives success and failure callbacks for code
 * requests and confirmations. The Presenter exposes the two code requests and the confirmation.
 */
package com.elrazo.hkshanghutong.view.sms.activity

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hysj.MemOrderPayResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.score.ScorePayConfirmResponse

interface SmsCodeContract {

    interface View : MvpView {

        //获取订单编号
        fun getOrderCode(): String?

        //获取会员编号
        fun getMbrCode(): String?

        //获取支付编号
        fun getPayCode(): String?

        //获取短信页面的来源
        fun getSource(): String?

        //账户支付确认成功
        fun payConfirmSuccess()

        //支付获取验证码成功
        fun productPaySuccess(it: AliPayResponse.AliPayInfo)

        //支付获取验证码失败
        fun productPayFail(msg: String?)

        //会员支付获取验证码成功
        fun memOrderPaySuccess(it: MemOrderPayResponse.MemOrderPayInfo)

        //会员支付获取验证码失败
        fun memOrderPayFail(msg: String?)

        //会员消费确认支付
        fun memPayConfirmSuccess()

        /**
         * Failure of the member or account confirmation; the activity shows msg and empties the
         * code input.
         */
        fun memPayConfirmFail(msg: String?)

        //积分兑换：会员消费确认支付
        fun scorePayConfirmSuccess(it: ScorePayConfirmResponse.MemPayConfirmInfo)

        /**
         * Failure of the points confirmation; the activity only shows msg.
         */
        fun scorePayConfirmFail(msg: String?)

    }

    interface Presenter : MvpPresenter<View> {

        /**
         * Called by the activity for sources "ORDER" and "SCORE".
         */
        fun pay()

        /**
         * Called by the activity for source "TELLER".
         */
        fun memOrderPay()

        /**
         * Receives the entered code as it stands, which may be null or incomplete.
         */
        fun memPayConfirm(smsCode: String?)
    }

}
