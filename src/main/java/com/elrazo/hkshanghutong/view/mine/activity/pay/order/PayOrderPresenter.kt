/*
 * Builds signed requests for the online trade list, the bus channel list and the trade amount
 * total, then passes each typed response to the matching view callback. Filters come from the view
 * at call time, and dates become timestamps that cover whole days. The list query pages through
 * results by keeping mPage across calls. dealResult raises it after each successful page, and any
 * list call whose load type is not 3 starts again at page 1.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.order

import android.text.TextUtils

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.data.quick.CountOnlineTradeAmtResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse

class PayOrderPresenter : BasePresenter<PayOrderContract.View>(), PayOrderContract.Presenter {
    /**
     * This is the next page to request; setPageIndex or a list call that is not a load-more sets
     * it back to 1, and dealResult raises it.
     */
    private var mPage = 1
    private var mPageSize = 20

    override fun setPageIndex() {
        mPage = 1
    }

    override fun getOfficeBusChannelList() {
        doRequest(service.getOfficeBusChannelList(view?.getSignParams(params)!!))
    }

    override fun onlineTradeList(isShowLoading: Boolean) {
        // Load type 3 keeps the current page so the next page is fetched; for example, after page
        // 1 of 3 succeeds, mPage is 2 and this call asks for page 2.
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        val params = this.params
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        // Replacing 年 and 月 with hyphens and dropping 日 gives a hyphenated date. The end date gets
        // 23:59:59 and the start date 00:00:00, so both boundary days are included in full.
        if (!TextUtils.isEmpty(view?.getEndDate())) {
            val endDate = view?.getEndDate()
                    ?.replace("年", "-")
                    ?.replace("月", "-")
                    ?.replace("日", "")
            params.put("endDate", "$endDate 23:59:59")
        }
        if (!TextUtils.isEmpty(view?.getStartDate())) {
            val startDate = view?.getStartDate()
                    ?.replace("年", "-")
                    ?.replace("月", "-")
                    ?.replace("日", "")
            params.put("startDate", "$startDate 00:00:00")
        }
        // A channel UID of "1" sends no busChannelUid, so the query is not limited to one channel.
        when (view?.getBusChannelUid()) {
            "1" -> {
            }
            else -> params.put("busChannelUid", view?.getBusChannelUid())
        }
        when (view?.getStatus()) {
            "1" -> {
            }
            else -> params.put("status", view?.getStatus())
        }
        doRequest(service.onlineTradeList(view?.getSignParams(params)!!), isShowLoading)
    }

    override fun countOnlineTradeAmt(isShowLoading: Boolean) {
        val params = this.params
        if (!TextUtils.isEmpty(view?.getEndDate())) {
            val endDate = view?.getEndDate()
                    ?.replace("年", "-")
                    ?.replace("月", "-")
                    ?.replace("日", "")
            params.put("endDate", "$endDate 23:59:59")
        }
        if (!TextUtils.isEmpty(view?.getStartDate())) {
            val startDate = view?.getStartDate()
                    ?.replace("年", "-")
                    ?.replace("月", "-")
                    ?.replace("日", "")
            params.put("startDate", "$startDate 00:00:00")
        }
        when (view?.getBusChannelUid()) {
            "1" -> {
            }
            else -> params.put("busChannelUid", view?.getBusChannelUid())
        }
        // The total is always counted with status 0, whatever status the view has selected.
        params.put("status", "0")
        doRequest(service.countOnlineTradeAmt(view?.getSignParams(params)!!), isShowLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OnlineTradeListResponse -> {
                val data = response.data
                if (null != data) {
                    when (data.code) {
                        "0000" -> {
                            // A missing totalPage counts as 1. With totalPage 3, pages 1 and 2
                            // advance mPage and report showPage false; page 3 makes mPage equal to
                            // totalPage and reports showPage true. If totalPage is below mPage, as
                            // with 0, the view shows the empty state.
                            val totalPage = response.data?.totalPage ?: 1
                            when {
                                totalPage > mPage -> {
                                    mPage += 1
                                    view?.onlineTradeListSuccess(data, false)
                                }
                                totalPage == mPage -> view?.onlineTradeListSuccess(data, true)
                                totalPage == 1 -> view?.showEmpty()
                                else -> view?.showEmpty()
                            }
                        }
                        else -> view?.onlineTradeListFail(data)
                    }
                }
            }
            is OfficeBusChannelListResponse -> {
                val data = response.data
                if (null != data) {
                    when (data.code) {
                        "0000" -> view?.getOfficeBusChannelListSuccess(data)
                        else -> view?.getOfficeBusChannelListFail(data.msg)
                    }
                }
            }
            is CountOnlineTradeAmtResponse -> {
                val data = response.data
                if (null != data) {
                    when (data.code) {
                        "0000" -> view?.countOnlineTradeAmtSuccess(data)
                        else -> view?.countOnlineTradeAmtFail(data.msg!!)
                    }
                }
            }
        }
    }
}
