/*
 * Builds paged stock order detail requests and turns the replies into view callbacks. mPage holds
 * the next page to request. It resets to 1 unless the view's load type is 3, and it moves forward
 * only after a successful page that is not the last. For example, with totalPage 3 the first load
 * requests page 1 and moves mPage to 2. Two load-mores then request pages 2 and 3, and the reply
 * to page 3 is reported with isTheEnd true.
 */
package com.elrazo.hkshanghutong.view.business.activity.instockQuantity

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.StockOrderDetailResponse

class InstockQuantityPresenter : BasePresenter<InstockQuantityContract.View>(), InstockQuantityContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10


    override fun getStockOrderDetail(isShowLoading: Boolean) {
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = params
        params["batchNo"] = getView()?.getBatchNo()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(service.getStockOrderDetail(getView()!!.getSignParams(params)), isShowLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {

        if (response is StockOrderDetailResponse) {
            if (response?.data != null) {
                if (response.data.code == "0000") {

                    // A missing totalPage counts as 1; a value below mPage, such as 0 on page 1,
                    // shows the empty state.
                    val totalPage = response?.data?.totalPage ?: 1
                    if (totalPage > mPage) {
                        mPage++
                        getView()?.getStockOrderDetailSuccess(response.data, false)
                    } else if (totalPage == mPage) {

                        getView()?.getStockOrderDetailSuccess(response.data, true)
                    } else {
                        if (totalPage == 1) {
                            getView()?.showEmpty()
                        } else {
                            getView()?.showEmpty()
                        }

                    }

                } else {
                    // Any code other than "0000" passes the reply's msg to the view.
                    getView()?.getStockOrderDetailFail(response.data.msg)
                }

            }
        }
    }

}
