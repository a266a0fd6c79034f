/*
 * Requests POS order records page by page and hands each page, a failure or an empty state to the
 * view. It keeps the page counter, which resets to 1 unless the view's load type is 3 and advances
 * after each response that reports more pages.
 */
package com.elrazo.hkshanghutong.view.pos.activity.order

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse

class PosOrderPresenter : BasePresenter<PosOrderContract.View>(), PosOrderContract.Presenter {

    /**
     * 默认页
     */
    private var mPage: Int = 1
    private var mPageSize: Int = 10

    override fun posOrderStatistics(hasLoading: Boolean) {
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        // Unlike the merchant list, this request takes no filters from the view, and developType
        // is fixed at "1".
        params.put("developType", "1")
        params.put("pageIndex", "$mPage")
        params.put("pageSize", "$mPageSize")
        // Throws if the view is detached, because of the non-null assertion.
        doRequest(getService().getMerchantTrade(getView()?.getSignParams(params)!!), hasLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {


        when (response) {
            is MerchantTradeResponse -> {
                response.data?.run {
                    if (code == "0000") {

                        val totalPage = response.data?.totalPage ?: 1
                        // Example: with mPage 2 and totalPage 2, the view gets the data marked as
                        // the end, and mPage stays 2.
                        if (totalPage > mPage) {
                            /**
                             * 有下一页
                             */
                            mPage += 1
                            getView()?.posOrderStatisticsSuccess(this, false)
                        } else if (totalPage == mPage) {
                            /**
                             * 最后一页
                             */
                            getView()?.posOrderStatisticsSuccess(this, true)
                        } else if (totalPage == 1) {
                            // Reached only with mPage above 1. In either branch, a totalPage below
                            // mPage shows the empty state.
                            getView()?.showEmpty()
                        } else {
                            /**
                             * 说明没有数据了
                             */
                            getView()?.showEmpty()
                        }
                    } else {
                        getView()?.posOrderStatisticsFail(msg)
                    }
                }
            }
        }
    }
}
