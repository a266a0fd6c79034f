/*
 * Fetches one page of shop items per call for the view's activate code, and keeps the number of
 * the next page to request. The request is skipped when the code is blank, and a pull-to-refresh
 * resets to page one. On success, the page counter advances only while more pages remain, and the
 * view learns whether this page is the last.
 */
package com.elrazo.hkshanghutong.view.home.activity.merchandise

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.ActiveShopListResponse

class MerchandisePresenter : BasePresenter<MerchandiseContract.View>(), MerchandiseContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10
    override fun getActiveShopList(isRefresh: Boolean) {
        if (checkParams()) return
        // a pull-to-refresh starts again from the first page
        if (view?.getLoadType() == 2) mPage = 1
        val params = getParams().apply {
            put("activeCode", view?.getActivateCode())
            put("pageIndex", mPage.toString())
            put("pageSize", mPageSize.toString())
        }
        doRequest(service.getActiveShopList(view?.getSignParams(params)!!), isRefresh)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is ActiveShopListResponse) {
            val data = response.data
            data?.let {
                if (it.code == "0000") {
                    val totalPage = response.data?.totalPage ?: 1
                    // With totalPage 3, the first two responses find mPage 1 and then 2 below 3,
                    // advance it to 3 and report more pages; the third finds 3 equal and reports
                    // the last page without advancing.
                    if (totalPage > mPage) {
                        mPage++
                        view?.getActiveShopListSuccess(it, false)
                    } else if (totalPage == mPage) {
                        view?.getActiveShopListSuccess(it, true)
                    } else if (totalPage == 1)  {
                        view?.showEmpty()
                    } else {
                        view?.showEmpty()
                    }
                } else {
                    // A code other than 0000 passes the response message to the view as a failure.
                    view?.getActiveShopListFail(it.msg)
                }
            }
        }
    }

    /**
     * Returns true after showing a toast when the view's activate code is null or blank, and
     * getActiveShopList then returns without a request.
     */
    private fun checkParams(): Boolean {
        view?.let {
            if (it.getActivateCode().isNullOrBlank()) {
                it.showToast("请稍后重试")
                return true
            }
        }
        return false
    }


}
