/*
 * Requests product order pages and turns each response into a view callback. mPage holds the page
 * index to request. It is reset to 1 for any load other than load-more, and it advances after each
 * response that reports more pages. A response whose code is not "0000" goes to
 * getProductOrderListFail.
 */
package com.elrazo.hkshanghutong.view.detection.activity.order

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse
import com.elrazo.hkshanghutong.model.data.home.OrderWaitResponse

class DetectionOrderPresenter : BasePresenter<DetectionOrderContract.View>(), DetectionOrderContract.Presenter {

    /**
     * Example with totalPage 3: the first request sends page 1 and moves mPage to 2. The next
     * load-more sends 2 and moves it to 3. The third reply matches totalPage and is reported as
     * the last page.
     */
    private var mPage = 1
    private var mPageSize = 10

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OrderWaitResponse -> {
                if (response.data?.code == "0000") {
                    // This branch only advances the page counter or shows the empty state. It
                    // passes no list to the view.
                    val totalPage = response.data?.totalPage ?: 1
                    if (totalPage > mPage) mPage++
                    else if (totalPage == mPage) {
                    } else {
                        if (totalPage == 1) view?.showEmpty()
                        else view?.showEmpty()
                    }
                }
            }
            is ProductOrderListResponse -> {
                val info = response.data
                if (info != null) {
                    if (info.code == "0000") {
                        // A missing totalPage counts as 1. A totalPage below mPage falls through
                        // to the empty-state branches.
                        val totalPage = response.data?.totalPage ?: 1
                        when {
                            totalPage > mPage -> {
                                mPage++
                                view?.getProductOrderListSuccess(info, false)
                            }
                            totalPage == mPage -> view?.getProductOrderListSuccess(info, true)
                            totalPage == 1 -> {
                                view?.showEmpty()
                            }
                            else -> view?.showEmpty()
                        }
                    } else {
                        view?.getProductOrderListFail(info.msg)
                    }
                }
            }
        }
    }

    override fun getProductOrderList(showLoading: Boolean) {
        if (view?.getLoadType() != 3) mPage = 1
        val params = params
        params["payStatus"] = "1"
        params["pageSize"] = mPageSize.toString() + ""
        params["pageIndex"] = mPage.toString() + ""
        // The view signs the params before the request is sent, and showLoading is passed on to
        // doRequest. The !! throws if the view is detached.
        doRequest(service.getProductOrderList(view?.getSignParams(params)!!), showLoading)
    }
}
