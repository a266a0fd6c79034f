/*
 * Builds a paged bus order list request from the view's bus code and time type, with query type
 * "0" and start type "2", and turns each response into success, empty or failure callbacks on the
 * view. mPage carries the paging position between calls: pageBusOrderList reads it, and dealResult
 * advances it after any page that is not the last.
 */
package com.elrazo.hkshanghutong.view.common.fragment.rise.detail

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse

class DetailPresenter : BasePresenter<DetailContract.View>(), DetailContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun pageBusOrderList(showLoading: Boolean) {
        // Only load type 3 keeps the current page. Every other type restarts from page 1.
        if (view?.getLoadType() != 3) {
            mPage = 1
        }

        val params = params
        params["busCode"] = view?.getBusCode()
        params["queryType"] = "0"
        params["startType"] = "2"
        // Swaps 1 with 2 and 3 with 4 before sending, so "1" is sent as "2". A null or unknown
        // value is sent as "0".
        params["timeType"] = when (view?.getTimeType()) {
            "0" -> "0"
            "1" -> "2"
            "2" -> "1"
            "3" -> "4"
            "4" -> "3"
            else -> "0"
        }
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()

        doRequest(service.pageBusOrderList(view?.getSignParams(params)!!), showLoading)

    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is PageBusOrderListResponse) {
            response.data?.apply {
                if (code == "0000") {
                    val totalPage = response.data?.totalPage ?: 1
                    if (totalPage > mPage) {
                        mPage++
                        view?.pageBusOrderListSuccess(this, false)
                    } else if (totalPage == mPage) {
                        view?.pageBusOrderListSuccess(this, true)
                    } else if (totalPage == 1) {
                        view?.showEmpty()
                    } else {
                        // 无更多数据
                        view?.showEmpty()
                    }
                } else {
                    view?.pageBusOrderListFail(msg)
                }
            }
        }
    }
}
