package com.elrazo.hkshanghutong.view.sms.activity

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemOrderPayResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemPayConfirmResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.score.ScorePayConfirmResponse

class SmsCodePresenter : BasePresenter<SmsCodeContract.View>(), SmsCodeContract.Presenter {

    /**
     * Sends the order, pay type and member code with fixed paging of the first page of 10 rows.
     */
    override fun memOrderPay() {
        val params = params.apply {
            put("orderCode", view?.getOrderCode())
            put("payType", view?.getPayCode())
            put("mbrCode", view?.getMbrCode())
            put("pageSize", "10")
            put("pageIndex", "1")
        }
        //网络请求
        doRequest(service.memOrderPay(view?.getSignParams(params)!!))
    }

    /**
     * A null or blank code, or one not exactly six characters long, only shows a toast and sends
     * no request.
     */
    override fun memPayConfirm(smsCode: String?) {
        if (smsCode.isNullOrBlank()) {
            view?.showToast("请输入验证码！")
            return
        }
        if (smsCode.length != 6) {
            view?.showToast("请输入正确的验证码！")
            return
        }
        val params = params.apply {
            put("orderCode", view?.getOrderCode())
            put("verifyCode", smsCode)
        }
        // The source picks the confirm endpoint. Any other value, or a null view, sends nothing
        // even though params were already filled.
        when (view?.getSource()) {
            "ORDER"      ->   //网络请求
                doRequest(service.payConfirm(view?.getSignParams(params)!!))
            "TELLER"     ->   //网络请求
                doRequest(service.memPayConfirm(view?.getSignParams(params)!!))
            "SCORE"      -> //网络请求
                doRequest(service.scorePayConfirm(view?.getSignParams(params)!!))
        }

    }

    override fun pay() {
        val params = params.apply {
            put("orderCode", view?.getOrderCode())
            put("payType", view?.getPayCode())
        }
        //网络请求
        doRequest(service.pay(view?.getSignParams(params)!!))
    }

    /**
     * For each response, a data code of "0000" means success and anything else passes msg to the
     * fail callback. Null data gives no callback at all.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MemOrderPayResponse     -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.memOrderPaySuccess(it)
                    } else {
                        view?.memOrderPayFail(it.msg)
                    }
                }
            }
            is MemPayConfirmResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // Only ORDER and TELLER have a success callback here.
                        when (view?.getSource()) {
                            "ORDER" -> view?.payConfirmSuccess()
                            "TELLER" -> view?.memPayConfirmSuccess()
                            else -> {}
                        }
                    } else {
                        view?.memPayConfirmFail(it.msg)
                    }
                }
            }
            is AliPayResponse ->{
                response.data?.let {
                    if (it.code == "0000"){
                        view?.productPaySuccess(it)
                    }else{
                        view?.productPayFail(it.msg)
                    }
                }
            }
            is ScorePayConfirmResponse ->{
                response.data?.let {
                    if (it.code == "0000"){
                        view?.scorePayConfirmSuccess(it)
                    }else{
                        view?.scorePayConfirmFail(it.msg)
                    }
                }
            }
        }

    }


}
