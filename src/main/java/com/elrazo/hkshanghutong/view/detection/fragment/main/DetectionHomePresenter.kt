/*
 * Fetches pages of the goods list ten at a time and keeps the next page number across calls. Any
 * request not marked as load-more restarts at page 1. dealResult compares the server's total page
 * count with mPage to advance the page, mark the last page, or show the empty state.
 */
package com.elrazo.hkshanghutong.view.detection.fragment.main

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.GoodsResponse

class DetectionHomePresenter : BasePresenter<DetectionHomeContract.View>(), DetectionHomeContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun getShopList(b: Boolean) {
        // The view's load type is read before every request, so only load-more (3) keeps the
        // advanced page number.
        if (getView()?.getLoadType() != 3) mPage = 1

        val params = params
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(service.getShopList(view?.getSignParams(params)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is GoodsResponse -> {
                response.data?.let { data ->
                    if (data.code == "0000") {
                        // A missing totalPage counts as 1.
                        val totalPage = response.data?.totalPage ?: 1
                        // With 3 pages, the first load gets page 1 and sets mPage to 2. Load-more
                        // then fetches page 2, which sets mPage to 3, and then page 3, which
                        // equals totalPage and is reported as the last page. A totalPage of 0
                        // falls through to showEmpty.
                        when {
                            totalPage > mPage -> {
                                mPage += 1
                                view?.getShopListSuccess(data, false)
                            }
                            totalPage == mPage -> {
                                view?.getShopListSuccess(data, true)
                            }
                            totalPage == 1 -> {
                                view?.showEmpty()
                            }
                            else -> {
                                view?.showEmpty()
                            }
                        }
                    } else {
                        // A non-"0000" code passes the server message to the view.
                        view?.getShopListFail(data.msg)
                    }
                }
            }
        }
    }
}
