/*
 * Loads office earnings page by page, using filters pulled from the view at request time.
 * officeEarnDetail builds the signed parameters with the current page number, and the response is
 * routed through dealResult. On a successful page, dealResult advances mPage while more pages
 * remain. The view is then told whether this was the last page, or told to show an empty state.
 */
package com.elrazo.hkshanghutong.view.mine.activity.revenue

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse

class RevenuePresenter : BasePresenter<RevenueContract.View>(), RevenueContract.Presenter {

    /**
     * The next page index to request. It only grows after a successful page with pages still
     * remaining, and it is reset to 1 for fresh loads.
     */
    private var mPage = 1

    private var mPageSize = 10

    override fun officeEarnDetail(isLoadMore: Boolean) {
        // load type 3 keeps the current page for loading more
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        val params = this.params
        params["earnType"] = view?.getEarnType()
        params["startDate"] = view?.getStartDate()
        params["endDate"] = view?.getEndDate()
        params["pageSize"] = mPageSize.toString()
        // `!!` throws if the view is gone, because the null-safe call then yields null.
        if (view?.getCheckEarnType()!!) {
            mPage = 1
        }
        params["pageIndex"] = mPage.toString()
        doRequest(service.officeEarnDetail(view?.getSignParams(params)!!), isLoadMore)
    }

    override fun officeAccDetail() {
        val params = this.params
        params["pageSize"] = ""
        params["pageIndex"] = ""
        doRequest(service.officeAccDetail(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeAccDetailResponse -> {
                if (response.data?.code == "0000") {

                }
            }
            is OfficeEarnDetailResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        // Example: with totalPage 3, a request at mPage 1 moves mPage to 2 and
                        // reports isLastPage false. A request at mPage 3 reports true and leaves
                        // mPage at 3.
                        val totalPage = response.data?.totalPage ?: 1
                        if (totalPage > mPage) {
                            mPage += 1
                            view?.officeEarnDetailSuccess(data, false)
                        } else if (totalPage == mPage) {
                            view?.officeEarnDetailSuccess(data, true)
                        } else if (totalPage == 1) {
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }
                    } else {
                        view?.officeEarnDetailFail(data.msg)
                    }
                }
            }
        }
    }
}
