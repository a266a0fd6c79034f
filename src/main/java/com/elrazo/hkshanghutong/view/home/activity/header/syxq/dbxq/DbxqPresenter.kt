/*
 * Requests one page of earnings details and routes the reply to the view. mPage is the only state
 * kept between calls: it resets to 1 unless the view reports load type 3, and it advances only
 * after a successful reply that still has pages after it.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.syxq.dbxq

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveAllOfficeResponse

class DbxqPresenter : BasePresenter<DbxqContract.View>(), DbxqContract.Presenter {

    private var mPage: Int = 1
    private var mPageSize: Int = 10

    override fun getActiveAllOffice(isShowLoading: Boolean) {
        // For load type 3, mPage already holds the next page, because the previous success
        // incremented it.
        mPage = if (getView()?.getLoadType() == 3) {
            mPage
        } else {
            1
        }

        val params = getParams()
        params.put("beDate", getView()?.getActiveTime())
        params.put("activeCode", getView()?.getActiveCode())
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())

        doRequest(getService().getActiveAllOffice(getView()?.getSignParams(params)!!), isShowLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {

        if (response is ActiveAllOfficeResponse) {
            response.data?.let {
                if (it.code.equals("0000")) {
                    // A missing totalPage is treated as a single page.
                    val totalPage = it.totalPage ?: 1

                    // With totalPage 3, the page-1 reply moves mPage to 2 and reports more pages;
                    // the page-3 reply matches and reports the last page.
                    if (totalPage > mPage) {
                        mPage++
                        getView()?.getActiveAllOfficeSuccess(it, false)
                    } else if (totalPage == mPage) {
                        getView()?.getActiveAllOfficeSuccess(it, true)
                    } else if (totalPage == 1) {
                        // Reached only when totalPage is below the requested page, for example 0
                        // on the first request. Both remaining branches show the empty state.
                        getView()?.showEmpty()
                    } else {
                        getView()?.showEmpty()
                    }
                } else {
                    // Any code other than "0000" passes the server message to the view.
                    getView()?.getActiveAllOfficeFail(it.msg)
                }
            }
        }
    }
}
