/*
 * Fetches collection records one page at a time and routes each response to the view.
 * onlineTradeList builds paging parameters from mPage and sends a signed request through
 * doRequest. dealResult later gets the response, moves mPage forward while pages remain and picks
 * the view callback.
 */
package com.elrazo.hkshanghutong.view.payment.activity.collect.record

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.model.remote.ApiResposity

/**
 *  description : 收款记录 P层
 */
class CollectRecordPresenter : BasePresenter<CollectRecordContract.View>(), CollectRecordContract.Presenter {

    /**
     * The next page to request; it is reset to 1 for any load type but 3 and only advances after a
     * successful page with more to come.
     */
    private var mPage = 1
    private var mPageSize = 10


    override fun onlineTradeList(isRefresh: Boolean) {

        // load type 3 is "load more"; any other type starts from the first page
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }

        val params = getParams().apply {
            put("pageIndex", mPage.toString())
            put("pageSize", mPageSize.toString())
        }

        doRequest(getService().onlineTradeList(getView()?.getSignParams(params)!!))

    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is OnlineTradeListResponse) {
            response.data?.let { data ->

                when (data.code) {
                    "0000" -> {

                        val listInfo = response.data

                        // A missing totalPage counts as 1. Example with totalPage 3: page 1 sets
                        // mPage to 2 with isEnd false, page 2 sets it to 3, page 3 matches and
                        // reports isEnd true. With totalPage 0 and mPage 1, the else branch shows
                        // the empty state.
                        val totalPage = listInfo?.totalPage ?: 1

                        when {
                            totalPage > mPage -> {
                                ++mPage
                                getView()?.onlineTradeListSuccess(data, false)
                            }
                            totalPage == mPage -> {
                                getView()?.onlineTradeListSuccess(data, true)
                            }
                            totalPage == 1 -> {
                                getView()?.showEmpty()
                            }
                            else -> {
                                getView()?.showEmpty()
                            }
                        }
                    }
                    else -> {

                        // Any code other than "0000" goes to the failure callback with the
                        // response data.
                        getView()?.onlineTradeListFail(data)
                    }
                }
            }
        }
    }
}
