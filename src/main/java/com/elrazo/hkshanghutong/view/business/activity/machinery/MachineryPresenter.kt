/*
 * Builds paged stock-detail requests for the view's product code and tracks the current page. It
 * resets the page unless the view reports load-more (type 3) and advances it only after a
 * successful page. It then tells the view whether more pages remain, reports the response message
 * on failure, or shows the empty state.
 */
package com.elrazo.hkshanghutong.view.business.activity.machinery

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse

/**
 * @Description: 机具库存
 */
class MachineryPresenter : BasePresenter<MachineryContract.View>(), MachineryContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun getStockDetail(b: Boolean) {
        // mPage is not advanced here; dealResult moves it forward only after a successful page.
        if (view?.getLoadType() != 3) mPage = 1
        val params = params
        params["productCode"] = view?.getProductCode()
        params["merOpenStatus"] = ("1")
        params["pageIndex"] = (mPage.toString())
        params["pageSize"] = (mPageSize.toString())
        // The parameters are signed by the view before the service call.
        doRequest(service.getStockDetail(view?.getSignParams(params)!!), b)
    }

    /**
     * Only code "0000" counts as success, and a missing totalPage counts as 1. With totalPage 3
     * and mPage 1, mPage becomes 2 and the view gets b false; when mPage reaches 3, the view gets
     * b true. An mPage above totalPage, such as totalPage 0 with mPage 1, shows the empty state.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is StockDetailResponse) {
            val data = response.data
            data?.let {
                if (it.code == "0000") {
                    val totalPage = response.data?.totalPage ?: 1
                    if (totalPage > mPage) {
                        mPage += 1
                        view?.getStockDetailSuccess(data, false)
                    } else if (totalPage == mPage) {
                        view?.getStockDetailSuccess(data, true)
                    } else if (totalPage == 1) {
                        view?.showEmpty()
                    } else {
                        view?.showEmpty()
                    }
                } else {
                    view?.getStockDetailFail(data.msg)
                }
            }
        }
    }


}
