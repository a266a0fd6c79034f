/*
 * Builds the stock-detail request for the view's product and tracks the page number across calls.
 * Any load that is not a load-more restarts at page 1. After each successful page, the counter
 * advances only if more pages remain, so the next load-more asks for the following page.
 */
package com.elrazo.hkshanghutong.view.business.fragment.stock.unActivate

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse

class UnActivatedPresenter : BasePresenter<UnActivatedContract.View>(), UnActivatedContract.Presenter {

    private var mPage = 1

    private var mPageSize = 10

    override fun getStockDetail(isShowLoading: Boolean) {
        // A missing view also counts as a fresh load and resets paging.
        if (getView() == null || getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["productCode"] = getView()?.getProductCode()
        params["merOpenStatus"] = "1"
        params["pageSize"] = "$mPageSize"
        params["pageIndex"] = "$mPage"
        doRequest(
            getService().getStockDetail(getView()?.getSignParams(params)!!),
            isShowLoading
        )
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {

            is StockDetailResponse -> {
                response.data?.let {
                    when (it.code) {
                        "0000" -> {
                            // Missing data gives a totalPage of 1. Example: with totalPage 3, page
                            // 1 moves mPage to 2 with isEnd false, and page 3 gives isEnd true. A
                            // totalPage below mPage, such as 0, shows the empty state.
                            val totalPage = response.data?.totalPage ?: 1
                            when {
                                totalPage > mPage -> {
                                    mPage += 1
                                    getView()?.getStockDetailSuccess(it, false)
                                }
                                totalPage == mPage -> {

                                    getView()?.getStockDetailSuccess(it, true)
                                }
                                totalPage == 1 -> {
                                    getView()?.showEmpty()
                                }
                                else ->{
                                    getView()?.showEmpty()
                                }
                            }
                        }
                        else -> {
                            // Any code other than "0000" passes the server message to the view as
                            // a failure.
                            getView()?.getStockDetailFail(it.msg)
                        }
                    }
                }
            }
        }
    }
}
