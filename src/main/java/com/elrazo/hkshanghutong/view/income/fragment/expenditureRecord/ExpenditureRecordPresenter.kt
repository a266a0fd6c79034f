/*
 * Requests one page of expenditure records with the view's earn type and date range, and turns the
 * reply into a page, the empty state or a failure message. mPage links the two steps: it resets to
 * 1 unless the view's load type is 3, and it advances after each successful page that is not the
 * last.
 */
package com.elrazo.hkshanghutong.view.income.fragment.expenditureRecord

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse

class ExpenditureRecordPresenter : BasePresenter<ExpenditureRecordContract.View>(), ExpenditureRecordContract.Presenter {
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
        // Filter values are read from the view on every request, so a refresh or load more keeps
        // the last applied filter.
        params["earnType"] = getView()?.getEarnType()

        params["startDate"] = getView()?.getStartDate()

        params["endDate"] = getView()?.getEndDate()

        doRequest(getService().getExpenditureRecord(getView()?.getSignParams(params)!!), loadingFalg)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ExpenditureRecordResponse -> {
                val info = response.data
                if (info != null) {
                    when (info.code) {
                        "0000" -> {
                            val totalPage = response.data?.totalPage ?: 1
                            // With totalPage 2: pageIndex 1 gives mPage 2 and isLastPage false;
                            // pageIndex 2 then equals totalPage and gives isLastPage true. A
                            // missing totalPage counts as 1.
                            when {
                                totalPage > mPage -> {
                                    mPage += 1
                                    getView()?.getExpenditureRecordSuccess(info, false)
                                }
                                totalPage == mPage -> {
                                    getView()?.getExpenditureRecordSuccess(info, true)
                                }
                                // This and the next branch run only when totalPage is below mPage,
                                // such as 0, so both show the empty state.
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
