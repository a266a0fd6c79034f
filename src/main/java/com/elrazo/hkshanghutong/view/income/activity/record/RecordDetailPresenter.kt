/*
 * Loads a paged expenditure record list and a revenue record filtered by a time code, signing the
 * parameters through the view before each request. Both replies end in dealResult, which tells the
 * two responses apart by type and passes the data or the server message to the view. mPage is
 * shared between request and result: a request resets it to 1 unless the view reports load type 3,
 * and each successful page that is not the last advances it.
 */
package com.elrazo.hkshanghutong.view.income.activity.record

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse

class RecordDetailPresenter : BasePresenter<RecordDetailContract.View>(), RecordDetailContract.Presenter {
    /**
     * Page index sent as pageIndex; after a successful page it names the page the next load-more
     * request will fetch.
     */
    private var mPage = 1
    private var mPageSize = 10

    override fun getExpenditureRecord(loadingFalg: Boolean) {
        if (null != getView()) {
            if (getView()?.getLoadType() != 3) {
                mPage = 1
            }
        } else {
            mPage = 1
        }
        val params = getParams()
        params["pageIndex"] = "$mPage"
        params["pageSize"] = "$mPageSize"


        // A view must be attached here: with none, the !! on the signed params throws.
        doRequest(getService().getExpenditureRecord(getView()?.getSignParams(params)!!), loadingFalg)

    }

    override fun revenueRecord(loadingFalg: Boolean) {
        val params = getParams()
        var searchType = getView()?.getSearchTye()
        // Maps the selected search type to the server's timeType code
        params["timeType"] = when (searchType) {
            "0" -> "0"
            "1" -> "2"
            "2" -> "1"
            "3" -> "4"
            "4" -> "3"
            else -> "0"
        }
        doRequest(getService().revenueRecord(getView()?.getSignParams(params)!!), loadingFalg)

    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is RevenueRecordResponse -> {
                val info = response.data
                // A null data payload is dropped and the view is not called.
                if (info != null) when (info.code) {
                    "0000" -> getView()?.revenueRecordSuccess(info)

                    else -> {
                        getView()?.revenueRecordFail(info.msg)
                    }
                }
            }
            is ExpenditureRecordResponse -> {
                val info = response.data
                if (info != null) {
                    when (info.code) {
                        "0000" -> {
                            val totalPage = response.data?.totalPage ?: 1
                            when {
                                // Example with totalPage 3: pageIndex 1 moves mPage to 2,
                                // pageIndex 2 moves it to 3, and pageIndex 3 then matches
                                // totalPage and marks the last page.
                                totalPage > mPage -> {
                                    mPage += 1
                                    getView()?.getExpenditureRecordSuccess(info, false)
                                }
                                totalPage == mPage -> {
                                    getView()?.getExpenditureRecordSuccess(info, true)
                                }
                                // This and the next branch run only when totalPage is below mPage,
                                // for example 0, so both show the empty state.
                                totalPage == 1 -> {
                                    getView()?.showEmpty()
                                }
                                else -> {
                                    getView()?.showEmpty()
                                }
                            }
                        }
                        else -> {
                            getView()?.getExpenditureRecordFail(info.msg)
                        }
                    }
                }
            }

        }
    }
}
