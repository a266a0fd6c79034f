/*
 * Presenter for the quick collect screen. It sends three requests: list the bound cards, start an
 * online payment with an amount and bank code, and confirm a payment with an order code and face
 * token. Each request map comes from getParams, is signed by the view's getSignParams and is sent
 * through doRequest. dealResult then sends each typed response to the view's success or fail
 * callback, based on whether the result code is "0000".
 */
package com.elrazo.hkshanghutong.view.quick.fragment.collect

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlinePayResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlinebindCardListResponse
import com.elrazo.hkshanghutong.model.data.quick.ResultPayResponse

class QuickCollectPresenter : BasePresenter<QuickCollectContract.View>(), QuickCollectContract.Presenter {

    override fun onlinebindCardList() {
        // The signed map is forced non-null with !!, so this throws a NullPointerException if no
        // view is attached.
        doRequest(getService().onlinebindCardList(getView()?.getSignParams(getParams())!!))
    }

    override fun onlinePay() {
        // When input is missing, checkParams has already shown a toast, so the method returns here
        // and no request is sent.
        if (checkParams())return
        val params = getParams()
        params["amount"] = getView()?.getAmount()
        params["bankCode"] = getView()?.getBankCode()
        doRequest(getService().onlinePay(getView()?.getSignParams(params)!!))
    }

    override fun resultPay(orderCode: String?, faceToken: String?) {
        // Both values are checked before any request is built, and each gets its own toast, so a
        // blank order code is reported before a bad face token.
        if (orderCode.isNullOrBlank()) {
            getView()?.showToast("订单号orderCode为空")
            return
        }
        if (faceToken.isNullOrBlank()) {
            getView()?.showToast("刷脸结果异常")
            return
        }
        val params = getParams()
        params["orderCode"] = orderCode
        params["faceToken"] = faceToken
        doRequest(getService().resultPay(getView()?.getSignParams(params)!!))
    }

    /**
     * Only these three response types are handled. Any other BaseResponse, or one whose data is
     * null, produces no view callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OnlinebindCardListResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.onlinebindCardListSuccess(it)
                    } else {
                        getView()?.onlinebindCardListFail(it)
                    }
                }
            }
            is OnlinePayResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.onLinePaySuccess(it)
                    } else {
                        getView()?.onLinePayFail(it)
                    }
                }
            }
            is ResultPayResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.resultPaySuccess(it)
                    } else {
                        getView()?.resultPayFail(it)
                    }
                }
            }
        }
    }

    /**
     * Returns true when the amount or bank code is blank, checking the amount first. With no view
     * attached, nothing is checked and false is returned.
     */
    private fun checkParams(): Boolean {
        getView()?.let {
            if (it.getAmount().isNullOrBlank()) {
                it.showToast("请输入金额")
                return true
            }

            if (it.getBankCode().isNullOrBlank()) {
                it.showToast("请选择待付款的银行卡号")
                return true
            }
        }

        return false
    }
}
