/*
 * Requests one page of online trades at a time and reports it to the trade records view. mPage
 * holds the next page to fetch. It is reset to 1 unless the view is loading more, and it advances
 * only when the server reports more pages.
 */
package com.elrazo.hkshanghutong.view.quick.fragment.records

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse

class TradeRecordsPresenter :
    BasePresenter<TradeRecordsContract.View>(), TradeRecordsContract.Presenter {
    private var mPage = 1
    private var mPageSize = 10

    override fun onlineTradeList(needLoading: Boolean) {
        // 非加载更多时从第一页开始
        if (getView()?.getLoadType() != 3){
            mPage = 1
        }

        val params = getParams()
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(getService().onlineTradeList(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OnlineTradeListResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // totalPage falls back to 1. For example, with totalPage 3: at page 1,
                        // mPage becomes 2 and the view hears it is not the last page. At page 3,
                        // the view hears it is the last page.
                        var totalCount: Int = response.data?.totalPage ?: 1
                        if (totalCount > mPage) {
                            mPage++
                            getView()?.onlineTradeListSuccess(it, false)
                        } else if (totalCount == mPage) {
                            getView()?.onlineTradeListSuccess(it, true)
                        } else if (totalCount == 1) {
                            // Reached only when totalPage is below the page just fetched, for
                            // example 0 on the first page, and shown as an empty list.
                            getView()?.showEmpty()
                        } else {
                            getView()?.showEmpty()
                        }
                    } else {
                        getView()?.onlineTradeListFail(it)
                    }
                }

            }
        }
    }

}
