/*
 * Fetches the cart in pages and sends cart edits, reading the request values from the view and
 * routing each response type back to the matching view callback. mPage is shared by getCartOrder
 * and dealResult: a request resets it to 1 unless the view is in load-more mode, and a successful
 * page advances it while more pages remain.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.spcg.shopping

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.OperCartOrderResponse
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse

class ShoppingPresenter : BasePresenter<ShoppingContract.View>(), ShoppingContract.Presenter {

    private var mPage: Int = 1//当前页面
    private var mPageSize: Int = 10//页面大小

    override fun getCartOrder(isShowLoading: Boolean) {
        val params = params
        // Only load more (mode 3) keeps the advanced page; any other mode starts over at page 1.
        if (view?.getLoadType() == 3) {
        } else {
            mPage = 1
        }
        params.put("pageSize", mPageSize.toString())
        params.put("pageIndex", mPage.toString())
        doRequest(service.getCartOrder(view?.getSignParams(params)!!), isShowLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is ShoppingResponse) {
            val data = response.data
            if (data != null) {
                if (data.code == "0000") {
                    val totalPage: Int = response.data?.totalPage ?: 1
                    // Example: totalPage 3 after fetching page 1 moves mPage to 2 and reports more
                    // to come. When totalPage equals mPage the page is the last, and a totalPage
                    // below mPage shows the empty state.
                    if (totalPage > mPage) {
                        mPage++
                        view?.getCartOrderSuccess(data, false)
                    } else if (totalPage == mPage) {
                        view?.getCartOrderSuccess(data, true)
                    } else if (totalPage == 1) {
                        view?.showEmpty()
                    } else {
                        view?.showEmpty()
                    }
                } else {
                    view?.getCartOrderFail(data.msg)
                }
            }
        } else if (response is OperCartOrderResponse) {
            val data = response.data
            if (data != null) {
                if (data.code == "0000") {
                    view?.operCartOrderSuccess(data)
                } else {
                    view?.operCartOrderFail(data.msg)
                }
            }
        }
    }


    override fun operCartOrder(operType: String, isShowLoading: Boolean) {
        val params = params
        params.put("operType", operType)
        params.put("cartOrderCode", view?.getCartOrderCode())
        params.put("productCode", view?.getProductCode())
        params.put("actualCnt", view?.getActualCnt())
        doRequest(service.operCartOrder(view?.getSignParams(params)!!), isShowLoading)
    }
}
