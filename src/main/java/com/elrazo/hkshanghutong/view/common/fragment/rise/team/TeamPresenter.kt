/*
 * Pages through bus orders with query type "2" and no start type. pageBusOrderList builds and
 * sends a request for page mPage, and dealResult advances mPage and reports the outcome to the
 * view as a page, an empty state or a failure message.
 */
package com.elrazo.hkshanghutong.view.common.fragment.rise.team

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse

class TeamPresenter : BasePresenter<TeamContract.View>(), TeamContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun pageBusOrderList(showLoading: Boolean) {
        // A load-more (type 3) request keeps mPage as the last response advanced it. The initial
        // load and a refresh restart at page 1.
        if (view?.getLoadType() != 3) {
            mPage = 1
        }

        val params = params
        params["busCode"] = view?.getBusCode()
        params["queryType"] = "2"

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

        // The !! throws if the view is detached or returns no signed params.
        doRequest(service.pageBusOrderList(view?.getSignParams(params)!!), showLoading)

    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is PageBusOrderListResponse) {
            response.data?.apply {
                if (code == "0000") {
                    // A missing totalPage counts as 1. With totalPage 3 and mPage 1, mPage becomes
                    // 2 and the page is not the last. With totalPage 0 and mPage 1, the empty
                    // state is shown.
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
