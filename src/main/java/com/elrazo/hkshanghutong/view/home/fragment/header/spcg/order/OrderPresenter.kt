/*
 * Builds the signed requests behind the order screen and turns each typed response into a callback
 * on OrderContract.View. Paging state lives here in mPage. List and payment-query requests reset
 * it to 1 unless the view's loadType is 3. dealResult advances it after each list page that is not
 * the last. Each request reads the order code and load type from the view, so the fragment sets
 * those first.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.spcg.order

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.home.OrderWaitResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse

class OrderPresenter : BasePresenter<OrderContract.View>(), OrderContract.Presenter {
    /**
     * Index of the next page to request, starting at 1.
     */
    private var mPage: Int = 1
    private var mPageSize: Int = 10

    override fun queryPayOrder(b: Boolean) {
        // Any load type other than 3 (load-more), or no attached view, starts over at page 1.
        if (view == null || view!!.loadType != 3) {
            mPage = 1
        }
        var mapParams = params
        mapParams.put("orderCode", view?.orderCode)
        mapParams.put("orderType", "1")
        mapParams.put("pageSize", mPageSize.toString())
        mapParams.put("pageIndex", mPage.toString())
        doRequest(service.queryPayOrder(view?.getSignParams(mapParams)!!), b)
    }

    override fun aliPay(orderCode: String?, amount: String) {
        view?.goToTellerConsolePay(orderCode, amount)
    }

    override fun deleteOrder() {
        var mapParams = params
        mapParams.put("orderCode", view?.orderCode)
        doRequest(service.deleteOrder(view?.getSignParams(mapParams)!!))
    }

    override fun getOrderList(b: Boolean) {
        if (view == null || view!!.loadType != 3) {
            mPage = 1
        }
        var mapParams = params
        mapParams.put("pageSize", mPageSize.toString())
        mapParams.put("pageIndex", mPage.toString())
        mapParams.put("payStatus", "0")
        doRequest(service.getOrderList(view?.getSignParams(mapParams)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OrderWaitResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // A missing totalPage counts as 1. Example with totalPage 3: pages 1 and 2
                        // each raise mPage and report more data (false). Page 3 matches totalPage
                        // and reports the end (true).
                        var mTotalCount: Int = response.data?.totalPage ?: 1
                        if (mTotalCount > mPage) {
                            mPage += 1
                            view?.getOrderListSuccess(it, false)
                        } else if (mTotalCount == mPage) {
                            view?.getOrderListSuccess(it, true)
                        } else if (mTotalCount == 1) {
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }
                    } else {
                        view?.getOrderListFail(it.msg)
                    }
                }
            }
            is VerifyCodeResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.deleteOrderSuccess(it)
                    } else {
                        view?.deleteOrderFail(it.msg)
                    }
                }
            }
            is AliPayResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.aliPaySuccess(it)
                    } else {
                        view?.aliPayFail(it.msg)
                    }
                }
            }
            is QueryPayOrderResponse -> {
                response.data?.let {
                    // A successful query needs both the response code and payResult to equal
                    // "0000"; anything else goes to the failure callback with the message.
                    if (it.code == "0000" && it.payResult == "0000") {
                        view?.queryPayOrderSuccess(it)
                    } else {
                        view?.queryPayOrderFail(it.msg)
                    }
                }
            }
        }
    }
}
