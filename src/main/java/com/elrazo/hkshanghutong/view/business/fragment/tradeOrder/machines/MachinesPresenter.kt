/*
 * Requests paid product orders page by page and turns each response into a view callback. mPage
 * holds the page to request next. It goes back to 1 unless the view reports load type 3, and it
 * moves forward after each page that has more after it. A product order response with a code other
 * than "0000" is passed to the view as a failure. An OrderWaitResponse only updates paging or
 * shows the empty state.
 */
package com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.machines

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse
import com.elrazo.hkshanghutong.model.data.home.OrderWaitResponse

class MachinesPresenter : BasePresenter<MachinesContract.View>(), MachinesContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun getProductOrderList(isShowDialog: Boolean) {
        // only load more (3) continues with the next page
        if (view == null || view?.getLoadType() != 3) {
            mPage = 1
        }
        val params = params
        params["payStatus"] = "1"
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()

        doRequest(service.getProductOrderList(view?.getSignParams(params)!!), isShowDialog)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ProductOrderListResponse -> {
                val data = response.data
                data?.let {
                    if (it.code != "0000") {
                        view?.getProductOrderListFail(it.msg)
                        return
                    }
                    val totalPage = data.totalPage
                    // Example: totalPage 3 and mPage 1 give mPage 2 and a success with more data;
                    // at mPage 3 the next branch marks the end.
                    if (totalPage > mPage) {
                        mPage++
                        view?.getProductOrderListSuccess(it, false)
                    } else if (totalPage == mPage) {
                        view?.getProductOrderListSuccess(it, true)
                    } else if (totalPage == 1) {
                        view?.showEmpty()
                    } else {
                        view?.showEmpty()
                    }
                }
            }

            is OrderWaitResponse -> {
                val data = response.data
                data?.let {
                    // A failing code returns with no callback to the view.
                    if (it.code != "0000") return
                    val totalPage = data.totalPage
                    if (totalPage > mPage) {
                        mPage++
                    } else if (totalPage == mPage) {
                    } else if (totalPage == 1) {
                        view?.showEmpty()
                    } else {
                        view?.showEmpty()
                    }
                }
            }
        }
    }
}
