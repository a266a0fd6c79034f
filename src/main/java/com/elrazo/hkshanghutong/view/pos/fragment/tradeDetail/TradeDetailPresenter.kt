/*
 * Requests pages of payment records and turns each response into a view callback, keeping a page
 * counter that advances only while more pages remain.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.tradeDetail

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayListResponse

class TradeDetailPresenter : BasePresenter<TradeDetailContract.View>(), TradeDetailContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun mobilePosPayList(b: Boolean) {
        // Any load type other than 3 restarts at page one; load-more keeps mPage, which dealResult
        // has already moved past the last page received.
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(service.mobilePosPayList(getView()?.getSignParams(params)!!))

    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is MobilePosPayListResponse) {
            val data = response.data
            data?.run {
                if (this.code == "0000") {
                    // A missing totalPage counts as one. For example, with totalPage 3, page 1
                    // moves mPage to 2 and reports more pages, and page 2 moves it to 3. Page 3
                    // then equals totalPage, so it reports the end.
                    var totalPage = response.data?.totalPage ?: 1
                    if (totalPage > mPage) {
                        //加载更多
                        mPage += 1
                        getView()?.mobilePosPayListSuccess(this, false)
                    } else if (totalPage == mPage) {
                        //加载结束
                        getView()?.mobilePosPayListSuccess(this, true)
                    } else if (totalPage == 1) {
                        getView()?.showEmpty()
                    } else {
                        getView()?.showEmpty()
                    }
                } else {
                    // A code other than 0000 passes the server message to the view; a null data
                    // body produces no callback at all.
                    getView()?.mobilePosPayListFail(this.msg)
                }
            }
        }
    }

}
