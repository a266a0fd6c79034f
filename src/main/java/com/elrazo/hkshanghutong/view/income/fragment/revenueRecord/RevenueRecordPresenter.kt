/*
 * Builds the paged earnings-detail request from the view's filters and its own page counter, then
 * turns the response into one view callback. mPage is the next page to ask for: reset to 1 for
 * anything but load-more, and advanced only when the server reports more pages.
 */
package com.elrazo.hkshanghutong.view.income.fragment.revenueRecord

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse

class RevenueRecordPresenter : BasePresenter<RevenueRecordContract.View>(), RevenueRecordContract.Presenter {

    private var mPage: Int = 1
    private var mPageSize: Int = 10

    override fun officeEarnDetail(b: Boolean) {
        if (getView()?.getLoadType() != 3) mPage = 1
        val params = getParams()
        params["earnType"] = getView()?.getEarnType()
        params["startDate"] = getView()?.getStartDate()
        params["endDate"] = getView()?.getEndDate()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(service.officeEarnDetail(getView()?.getSignParams(params)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeEarnDetailResponse -> {
                if (response.data != null) {
                    if (response.data!!.code == "0000") {
                        // A missing totalPage counts as 1. Example: with totalPage 3, the first
                        // load moves mPage from 1 to 2 and reports more pages; the response while
                        // mPage is 3 reports the last page.
                        val totalPage = response.data?.totalPage ?: 1
                        if (totalPage > mPage) {
                            mPage++
                            getView()?.officeEarnDetailSuccess(response.data!!, false)
                        } else if (totalPage == mPage) {
                            getView()?.officeEarnDetailSuccess(response.data!!, true)
                        } else if (totalPage == 1) {
                            getView()?.showEmpty()
                        } else {
                            getView()?.showEmpty()
                        }
                    } else {
                        // Any code other than "0000" passes the server message to
                        // officeEarnDetailFail.
                        getView()?.officeEarnDetailFail(response.data!!.msg)
                    }
                }
            }
        }
    }
}
