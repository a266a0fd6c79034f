/*
 * Defines the contract between the quick-collect screen and its presenter. The presenter starts
 * three requests: a quick payment, the bound-card list and a payment-status check. The view
 * receives a success or a failure callback for each request, and it supplies the entered amount
 * and the selected card number on demand.
 */
package com.elrazo.hkshanghutong.view.quick.fragment.collect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.quick.OnlinePayResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlinebindCardListResponse
import com.elrazo.hkshanghutong.model.data.quick.ResultPayResponse

interface QuickCollectContract {

    interface View :MvpView{
        //快捷支付成功
        fun onLinePaySuccess(it: OnlinePayResponse.OnlinePayInfo)
        //快捷支付失败
        fun onLinePayFail(it: OnlinePayResponse.OnlinePayInfo)
        //绑卡列表成功
        fun onlinebindCardListSuccess(it: OnlinebindCardListResponse.OnlinebindCardListInfo)
        //绑卡列表失败
        fun onlinebindCardListFail(it: OnlinebindCardListResponse.OnlinebindCardListInfo)
        //获取支付状态成功
        fun resultPaySuccess(it: ResultPayResponse.ResultPayInfo)
        //获取支付状态失败
        fun resultPayFail(it: ResultPayResponse.ResultPayInfo)
        //获取金额
        fun getAmount(): String
        //获取银行卡
        fun getBankCode():String?
    }

    interface Presenter :MvpPresenter<View> {
        //快捷支付
        fun onlinePay()
        //绑卡列表
        fun onlinebindCardList()

        //获取支付状态
        fun resultPay(orderCode:String?, faceToken: String?)

    }
}
