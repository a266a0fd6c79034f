/*
 * Builds the paged stock-detail request for the view's product and turns the reply into success,
 * last-page, empty or failure callbacks. mPage is the next page to request. It is reset to 1 for
 * any load type other than 3 and advanced only after a page that is not the last.
 */
package com.elrazo.hkshanghutong.view.business.fragment.stock.activate

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse

class ActivatePresenter: BasePresenter<ActivateContract.View>(), ActivateContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun getStockDetail(b: Boolean) {
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["productCode"] = getView()?.getProductCode()
        params["merOpenStatus"] = "0"
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        // getView()!! throws if no view is attached when the request is built.
        doRequest(getService().getStockDetail(getView()!!.getSignParams(params)),b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is StockDetailResponse -> {
                val data = response.data
                if (data != null) {
                    // A reply with null data triggers no callback; a code other than "0000" passes
                    // its msg to the failure callback.
                    if (data.code == "0000") {
                        // If totalPage is missing, the reply counts as a single page.
                        val totalPage = response.data?.totalPage ?: 1
                        // With 3 pages: page 1 sends false and moves mPage to 2, and page 2 moves
                        // it to 3. Page 3 then equals totalPage and sends true.
                        if (totalPage > mPage) {
                            mPage ++
                            getView()?.getStockDetailSuccess(data,false)
                        } else if (totalPage == mPage) {
                            getView()?.getStockDetailSuccess(data,true)
                        } else if (totalPage == 1) {
                            // Reached when totalPage is below mPage, for example totalPage 0 on
                            // the first load.
                            getView()?.showEmpty()
                        } else {
                            getView()?.showEmpty()
                        }
                    } else {
                        getView()?.getStockDetailFail(data.msg)
                    }
                }
            }
        }
    }
}
