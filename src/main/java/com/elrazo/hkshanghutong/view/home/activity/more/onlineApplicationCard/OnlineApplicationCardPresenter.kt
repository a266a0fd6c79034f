/*
 * Builds signed requests for a paged shop list, a banner and order statistics, then sends each
 * typed response to the matching view callback. Only the shop list is paged. mPage holds the next
 * page to fetch and is reset to 1 unless the view reports load type 3. It advances only after a
 * successful page that is not the last.
 */
package com.elrazo.hkshanghutong.view.home.activity.more.onlineApplicationCard

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.statistical.BusOrderStatisticsListResponse

class OnlineApplicationCardPresenter : BasePresenter<OnlineApplicationCardContract.View>(),
    OnlineApplicationCardContract.Presenter {

    /**
     * The next page index to request. It starts at 1 and is shared between pageIsBestList and
     * dealResult.
     */
    private var mPage = 1

    private var mPageSize = 20

    override fun pageIsBestList(isShow: Boolean, footBusinessUid: String?, isBest: String?) {
        // 非加载更多时从第一页开始
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }

        val params = params
        params["parentUid"] = footBusinessUid
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        params["isBest"] = isBest
        // A view must be attached, because the signed parameters come from it and the !! throws if
        // they are null.
        doRequest(service.pageBusShopList(view?.getSignParams(params)!!), isShow)
    }

    override fun bannerMould(isShow: Boolean) {
        val params = params
        params["confFlag"] = view?.getConfFlag()
        doRequest(service.bannerMould(view?.getSignParams(params)!!), isShow)
    }

    override fun allStatistics( isShow: Boolean) {
        val params = params
        params["timeType"] = "0"
        params["busCode"] = view?.getBusCode()
        doRequest(service.busOrderStatistics(view?.getSignParams(params)!!), isShow)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {

            is PageBusShopListResponse -> {
                // A response without data triggers no view callback at all.
                response.data?.let { data ->
                    val code = data.code
                    // "0000" marks success; any other code passes the server msg to the fail
                    // callback.
                    if (code == "0000") {
                        // Example: with totalPage 3 and mPage 1, the page is reported as not last
                        // and mPage becomes 2; when mPage is 3, the page is reported as the end. A
                        // missing totalPage counts as 1.
                        val totalPage = response.data?.totalPage ?: 1
                        if (totalPage > mPage) {
                            mPage++
                            view?.pageBusShopListSuccess(data, false)
                        } else if (totalPage == mPage) {
                            view?.pageBusShopListSuccess(data, true)
                        } else {
                            // This is reached when the server reports fewer pages than the one
                            // requested, for example totalPage 0 on page 1, and the view shows its
                            // empty state.
                            if (totalPage == 1) {
                                view?.showEmpty()
                            } else {
                                view?.showEmpty()
                            }
                        }
                    } else {
                        view?.pageBusShopListFail(data.msg)
                    }
                }
            }

            is BannerMouldResponse -> {
                response.data?.let {data->
                    val code = data.code
                    if (code == "0000") {
                        view?.bannerMouldSuccess(data)
                    } else {
                        view?.bannerMouldFail(data.msg)
                    }
                }
            }

            is BusOrderStatisticsListResponse -> {
                response.data?.let {data->
                    val code = data.code
                    if (code == "0000") {
                        view?.allStatisticsSuccess(data)
                    } else {
                        view?.allStatisticsFail(data.msg)
                    }
                }
            }
        }
    }
}
