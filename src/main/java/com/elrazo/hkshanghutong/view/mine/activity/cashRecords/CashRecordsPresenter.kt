/*
 * Loads two paged record lists and runs two single-order requests. Each request signs its
 * parameter map through the view and hands it to doRequest. dealResult then sorts each reply by
 * its response type. Both list requests share one page counter, mPage: a request resets it to 1
 * unless the view reports load type 3, and a successful reply moves it forward while more pages
 * remain. A reply whose code is not "0000" goes to the matching fail callback, and a reply with
 * null data calls nothing.
 */
package com.elrazo.hkshanghutong.view.mine.activity.cashRecords

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.ReOfficeDrawResponse

class CashRecordsPresenter : BasePresenter<CashRecordsContract.View>(), CashRecordsContract.Presenter {
    /**
     * Next page to request, shared by getExpenditureRecord and officeDrawDetail, so a load-type-3
     * request on one list continues from wherever the other list last left it.
     */
    private var mPage = 1
    /**
     * Fixed page size sent with every list request; nothing here changes it.
     */
    private var mPageSize = 10

    override fun getExpenditureRecord(showLoading: Boolean) {
        // load type 3 continues paging, anything else starts over
        if (view?.getLoadType() != 3) mPage = 1
        val map = params.apply {
            put("pageIndex", mPage.toString())
            put("pageSize", mPageSize.toString())
        }
        // If view is null, view?.getSignParams yields null and !! throws NullPointerException
        // before any request is made.
        doRequest(service.getExpenditureRecord(view?.getSignParams(map)!!), showLoading)
    }

    override fun getOfficeAccountInfo(orderCode: String?) {
        val map = params.apply {
            // orderCode may be null and is put into the map as given.
            put("order", orderCode)
        }
        doRequest(service.getOfficeAccountInfo(view?.getSignParams(map)!!))
    }

    override fun reOfficedraw(orderCode: String?) {
        val map = params.apply {
            put("order", orderCode)
        }
        doRequest(service.reOfficedraw(view?.getSignParams(map)!!))
    }

    override fun officeDrawDetail(showLoading: Boolean) {
        // load type 3 continues paging, anything else starts over
        if (view?.getLoadType() != 3) mPage = 1
        val map = params.apply {
            put("pageIndex", mPage.toString())
            put("pageSize", mPageSize.toString())
        }
        doRequest(service.officeDrawDetail(view?.getSignParams(map)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeDrawDetailResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // totalPage defaults to 1 when absent. Worked: with totalPage 3 and mPage
                        // 1 the first branch runs, mPage becomes 2 and the page is marked not the
                        // end, so the next load-type-3 request sends pageIndex 2. At mPage 3 the
                        // equality branch marks the end and mPage stays 3.
                        var total = response.data?.totalPage ?: 1
                        when {
                            total > mPage -> {
                                mPage++
                                view?.officeDrawDetailSuccess(it, isEnd = false)
                            }
                            total == mPage -> {
                                view?.officeDrawDetailSuccess(it, isEnd = true)
                            }
                            // Reached only with totalPage 1 and mPage above 1, because mPage 1 is
                            // caught by the equality branch; like else, it shows the empty state.
                            total == 1 -> {
                                view?.showEmpty()
                            }
                            else -> {
                                view?.showEmpty()
                            }
                        }
                    } else {
                        view?.officeDrawDetailFail(it.msg)
                    }
                }
            }
            is OfficeAccountInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.getOfficeAccountInfoSuccess(it)
                    } else {
                        // This fail callback receives the whole data object rather than only its
                        // msg.
                        view?.getOfficeAccountInfoFail(it)
                    }
                }
            }
            is ReOfficeDrawResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.reOfficedrawSuccess(it)
                    } else {
                        view?.reOfficedrawFail(it.msg)
                    }
                }
            }
            is ExpenditureRecordResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // Same paging rules as the draw-detail branch, on the same shared mPage.
                        var total = response.data?.totalPage ?: 1
                        when {
                            total > mPage -> {
                                mPage++
                                view?.getExpenditureRecordSuccess(it, isEnd = false)
                            }
                            total == mPage -> {
                                view?.getExpenditureRecordSuccess(it, isEnd = true)
                            }
                            total == 1 -> {
                                view?.showEmpty()
                            }
                            else -> {
                                view?.showEmpty()
                            }
                        }
                    } else {
                        view?.getExpenditureRecordFail(it.msg)
                    }
                }
            }
        }
    }

}
