/*
 * Builds paged requests for two endpoints and turns each response into a view callback. Both
 * requests share mPage. Any load type other than 3 resets it to 1, and dealResult advances it
 * after a page that is not the last, so the next load-more asks for the following page. Only a
 * response code of "0000" counts as success; any other code sends its msg to the matching fail
 * callback.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbxq.revenue

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse

class RevenuePresenter : BasePresenter<RevenueContract.View>(), RevenueContract.Presenter {
    /**
     * mPage is the page index sent with the next request, and mPageSize fixes 10 rows per page.
     */
    private var mPage = 1
    private var mPageSize = 10

    /**
     * The office code is read from the view at call time. getSignParams must return non-null, or
     * the !! throws before any request is made.
     */
    override fun officeEarnDetail(showLoading: Boolean) {
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["officeCode"] = getView()?.getSonOfficeCode()
        params["earnType"] = ""
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(service.officeEarnDetail(getView()?.getSignParams(params)!!), showLoading)
    }

    /**
     * Uses the same page reset as officeEarnDetail and also sends the develop type.
     */
    override fun getMerchantTrade(showLoading: Boolean) {
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["officeCode"] = getView()?.getSonOfficeCode()
        params["developType"] = getView()?.getDevelopType()
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(service.getMerchantTrade(getView()?.getSignParams(params)!!), showLoading)
    }

    /**
     * For example, with totalPage 3 and mPage 1, mPage becomes 2 and isLastPage is false. When
     * page 3 arrives with mPage 3, isLastPage is true and mPage stays at 3. If totalPage is below
     * mPage, the view is told to show empty. A missing totalPage counts as 1, and missing data
     * triggers no callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is MerchantTradeResponse) {
            response.data?.let { data ->
                if (data.code == "0000") {
                    val totalPage = response.data?.totalPage ?: 1
                    if (totalPage > mPage) {
                        mPage++
                        getView()?.getMerchantTradeSuccess(data, false)
                    } else if (totalPage == mPage) {
                        getView()?.getMerchantTradeSuccess(data, true)
                    } else if (totalPage == 1) {
                        getView()?.showEmpty()
                    } else {
                        getView()?.showEmpty()
                    }
                } else {
                    getView()?.getMerchantTradeFail(data.msg)
                }
            }

        } else if (response is OfficeEarnDetailResponse) {
            response.data?.let { data ->
                if (data.code == "0000") {
                    val totalPage = response.data?.totalPage ?: 1
                    if (totalPage > mPage) {
                        mPage++
                        getView()?.officeEarnDetailSuccess(data, false)
                    } else if (totalPage == mPage) {
                        getView()?.officeEarnDetailSuccess(data, true)
                    } else if (totalPage == 1) {
                        getView()?.showEmpty()
                    } else {
                        getView()?.showEmpty()
                    }
                } else {
                    getView()?.officeEarnDetailFail(data.msg)
                }
            }
        }
    }
}
