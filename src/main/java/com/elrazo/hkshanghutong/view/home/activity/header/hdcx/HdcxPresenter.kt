/*
 * Fetches the activity list one page at a time for the screen. mPage is reset to one unless the
 * screen reports a load-more, and is sent with a fixed page size. Each reply's total page count
 * decides whether the screen is told more pages remain, that this is the last page, or that there
 * is nothing to show.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdcx

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse

class HdcxPresenter : BasePresenter<HdcxContract.View>(), HdcxContract.Presenter {

    /**
     * After a reply that has more pages, this holds the number of the next page to request.
     */
    private var mPage = 1
    private var mPageSize = 10

    override fun getActiveList(b: Boolean) {
        // 非加载更多时从第一页开始
        if (getView() == null || getView()!!.loadType != 3) {
            mPage = 1
        }
        val params = getParams()
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(getService().getActiveList(getView()?.getSignParams(params)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ActiveListResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        val totalPage =
                            if (response.data?.totalPage == null) 1 else response.data!!.totalPage
                        // With totalPage 3: page 1 moves mPage to 2 with b false, page 2 moves it
                        // to 3, and page 3 matches, so b is true and load-more stops.
                        when {
                            totalPage > mPage -> {
                                mPage++
                                getView()?.getActiveListSuccess(it, false)
                            }
                            totalPage == mPage -> {
                                getView()?.getActiveListSuccess(it, true)
                            }
                            // Reached only when mPage is already past a single page, for example
                            // totalPage 1 with mPage 2; like else, it shows the empty state.
                            totalPage == 1 -> {
                                getView()?.showEmpty()
                            }
                            else -> {
                                getView()?.showEmpty()
                            }
                        }
                    } else {
                        getView()?.getActiveListFail(it.msg)
                    }
                }
            }
        }

    }
}
