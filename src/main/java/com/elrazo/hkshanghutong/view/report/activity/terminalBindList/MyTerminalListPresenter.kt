/*
 * Builds the signed list and unbind requests for the terminal screen and routes their responses
 * back to the view. getStockDetail sends pageIndex from mPage, resetting it to 1 unless the view
 * is in load-more mode. dealResult advances mPage only after a successful page that is not the
 * last, so the next load-more asks for the following page. Unbind responses go straight to the
 * view's success or fail callback.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse
import com.elrazo.hkshanghutong.model.data.report.TerminalBindResponse

class MyTerminalListPresenter : BasePresenter<MyTerminalListContract.View>(),
    MyTerminalListContract.Presenter {
    /**
     * This is the next page to request. Only getStockDetail's reset and dealResult's increment
     * change it.
     */
    private var mPage = 1
    private var mPageSize = 10


    override fun GZJHZrelieveBindMerchant(sn: String?) {
        val params = getParams().apply {
            this["sn"] = sn
        }
        doRequest(
            getService().GZJHZrelieveBindMerchant(
                view?.getSignParams(params)!!
            ), false
        )
    }

    override fun getStockDetail(b: Boolean) {
        if (view?.getLoadType() != 3) {
            mPage = 1
        } // 1 初始化 2 重新加载 3 加载更多
        val params = getParams().apply {
            this["merOpenStatus"] = "2"
            this["pageSize"] = mPageSize.toString()
            this["pageIndex"] = mPage.toString()
        }
        // b is forwarded as showLoading; every caller here passes true.
        return doRequest(
                getService().getStockDetail(view?.getSignParams(params)!!),
                b
        )
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is StockDetailResponse) {
            val resultData = response.data
            when (resultData) {
                // A response without data calls no view method, so the list stays as it was.
                null -> {
                }
                else -> {
                    when (resultData!!.code) {
                        "0000" -> {
                            // A missing totalPage counts as 1. Example with totalPage 3: page 1
                            // returns, mPage becomes 2 and b is false. Page 2 returns, mPage
                            // becomes 3 and b is false. Page 3 matches mPage and b is true.
                            val totalPage = response.data?.totalPage ?: 1
                            when {
                                totalPage > mPage -> {
                                    mPage++
                                    view?.getStockDetailSuccess(resultData, false)
                                }
                                totalPage == mPage -> {
                                    view?.getStockDetailSuccess(resultData, true)
                                }
                                // These branches are reached only when totalPage is below mPage,
                                // for example 0 on the first page. Both of them show the empty
                                // state.
                                totalPage == 1 -> {
                                    view?.showEmpty()
                                }
                                else -> {
                                    view?.showEmpty()
                                }
                            }
                        }
                        else -> {
                            // Any code other than 0000 passes the server message to the view,
                            // which shows it as a toast.
                            view?.getStockDetailFail(resultData!!.msg)
                        }
                    }
                }
            }
        } else if (response is TerminalBindResponse) {
            val data = response.data
            when (data) {
                null -> {

                }
                else -> {
                    when (data!!.code) {
                        "0000" -> {
                            view?.GZJHZrelieveBindMerchantSuccess(data)
                        }
                        else -> {
                            view?.GZJHZrelieveBindMerchantFail(data!!.msg)
                        }
                    }
                }
            }
        }
    }
}
