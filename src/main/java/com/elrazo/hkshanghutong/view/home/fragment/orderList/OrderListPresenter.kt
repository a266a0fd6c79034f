/*
 * Builds signed requests for the order list, shipping address update and cancel calls, and sends
 * each reply back to the view according to its response type. The paging state lives here. mPage
 * is reset to 1 for any load except load-more, and it advances after each page that is not the
 * last.
 */
package com.elrazo.hkshanghutong.view.home.fragment.orderList

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse

class OrderListPresenter : BasePresenter<OrderListContract.View>(), OrderListContract.Presenter {

    /**
     * Page size sent with each list request; mPage is the next page to fetch, starting at 1.
     */
    private var mPageSize = 20
    private var mPage = 1

    override fun pageOrderList(type: Boolean) {
        // Load type 3 keeps mPage so the next page follows the ones already shown.
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val map = getParams()

        // The view's type string is sent as the order status filter.
        map["orderStatus"] = getView()?.type

        map["pageSize"] = mPageSize.toString()
        map["pageIndex"] = mPage.toString()
        doRequest(getService().pageOrderList(getView()?.getSignParams(map)!!), type)
    }

    override fun updateOrderShipInfo(orderCode: String, addrId: String, type: Boolean) {
        val map = getParams()
        map["orderCode"] = orderCode
        map["addrId"] = addrId
        doRequest(getService().updateOrderShipInfo(getView()?.getSignParams(map)!!), type)
    }

    override fun cancelOrder(orderCode: String, type: Boolean) {
        val map = getParams()
        map["orderCode"] = orderCode
        doRequest(getService().cancelOrder(getView()?.getSignParams(map)!!), type)
    }

    override fun dealResult(response: BaseResponse<*>) {
        super.dealResult(response)
        when (response) {
            is OrderListResponse -> {
                val result = response.data
                if (result?.code == "0000") {
                    // A missing totalPage counts as one page. For example, with totalPage 3, the
                    // first request gives isEnd false and mPage 2, and the third request, for page
                    // 3, finds mPage equal to totalPage and so gives isEnd true.
                    val totalPage = response.data?.totalPage ?: 1

                    if (totalPage > mPage) {
                        mPage++
                        getView()?.pageOrderListSuccess(result.resultList, false)
                    } else if (totalPage == mPage) {
                        getView()?.pageOrderListSuccess(result.resultList, true)
                    } else if (totalPage == 1) {
                        getView()?.showEmpty()
                    } else {
                        getView()?.showEmpty()
                    }
                } else if (result != null) {
                    // A reply with no data is dropped without telling the view.
                    getView()?.pageOrderListFail(result.msg)
                }
            }
            is CurrencyResponse -> {
                val data = response.data
                // Replies to both the address update and the cancel request arrive here
                if (response is CurrencyResponse) {
                    // Replies with null data are ignored, and msg is asserted non-null on both
                    // outcomes.
                    if (data != null) {
                        if (data.code == "0000") {
                            getView()?.updateOrderShipInfoSuccess(data.msg!!)
                        } else {
                            getView()?.updateOrderShipInfoFail(data.msg!!)
                        }
                    }

                } else if (response is CurrencyResponse) {
                    if (data != null) {
                        if (data.code == "0000") {
                            getView()?.cancelOrderSuccess(data.msg!!)
                        } else {
                            getView()?.cancelOrderFail(data.msg!!)
                        }
                    }
                }
            }
        }
    }
}
