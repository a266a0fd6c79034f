/*
 * Builds signed request parameters for the online trade list, the online trade amount total and
 * the business channel list, sends each through doRequest, and routes the typed responses back to
 * the view. The date, channel and status filters are read from the view at call time. mPage is
 * shared state: setPageIndex or onlineTradeList resets it, and dealResult advances it after a
 * successful list page when more pages remain.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.transactionSelect

import android.text.TextUtils
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.data.quick.CountOnlineTradeAmtResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse

class TransactionSelectPresenter : BasePresenter<TransactionSelectContract.View>(), TransactionSelectContract.Presenter {

    /**
     * Page index for the next onlineTradeList request; it starts at 1.
     */
    private var mPage = 1
    private var mPageSize = 20

    /**
     * Restarts paging so the next load-more request asks for page 1 again.
     */
    override fun setPageIndex() {
        mPage = 1
    }

    override fun getOfficeBusChannelList() {
        doRequest(service.getOfficeBusChannelList(view?.getSignParams(params)!!))
    }
    /**
     * @description：在线交易列表
     */
    override fun onlineTradeList(isFirst: Boolean) {
        // load type 3 keeps the current page (loading more)
        if (view == null || view!!.loadType != 3) {
            // Any other load type, or a detached view, starts again from page 1.
            mPage = 1
        }
        val params = this.params
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        if (!TextUtils.isEmpty(view?.endDate)) {
            // A date such as Y年M月D日 becomes Y-M-D; the end of day is appended so the whole end
            // date is included.
            params.put("endDate", "${view?.endDate?.replace("年", "-")?.replace("月", "-")?.replace("日", "")} 23:59:59")
        }
        if (!TextUtils.isEmpty(view?.startDate)) {
            // The start of day is appended so the whole start date is included.
            params.put("startDate", "${view?.startDate?.replace("年", "-")?.replace("月", "-")?.replace("日", "")} 00:00:00")
        }
        // A channel value of "1" sends no busChannelUid, so the list is not filtered by channel.
        if (view?.busChannelUid != "1") {
            params.put("busChannelUid", view?.busChannelUid)
        }
        // A status value of "1" likewise sends no status filter.
        if (view?.status != "1") {
            params.put("status", view?.status)
        }
        doRequest(service.onlineTradeList(view?.getSignParams(params)!!), isFirst)
    }

    /**
     * @description：计算在线交易总金额
     */
    override fun countOnlineTradeAmt(isFirst: Boolean) {
        val params = this.params
        if (!TextUtils.isEmpty(view?.endDate)) {
            params.put("endDate", "${view?.endDate?.replace("年", "-")?.replace("月", "-")?.replace("日", "")} 23:59:59")
        }
        if (!TextUtils.isEmpty(view?.startDate)) {
            params.put("startDate", "${view?.startDate?.replace("年", "-")?.replace("月", "-")?.replace("日", "")} 00:00:00")
        }
        if (view?.busChannelUid != "1") {
            params.put("busChannelUid", view?.busChannelUid)
        }
        // The total always uses status "0", whatever status the view has selected.
        params.put("status", "0")
        doRequest(service.countOnlineTradeAmt(view?.getSignParams(params)!!), isFirst)
    }

    /**
     * 分发响应数据
     */
    override fun dealResult(response: BaseResponse<*>) {
        // Only the three response types below are handled; any other response is ignored here.
        when (response) {
            is OnlineTradeListResponse -> {
                val data = response.data
                if (data != null) {
                    // Only code "0000" takes the success path; other codes pass the response or
                    // its message to the view's fail callback.
                    if (data.code == "0000") {
                        // A missing totalPage counts as one page.
                        val pageTotal = response.data?.totalPage ?: 1
                        // With totalPage 3 and mPage 1, mPage becomes 2 and the view is told more
                        // pages remain (false); once mPage equals totalPage, true marks the last
                        // page.
                        if (pageTotal > mPage) {
                            mPage++
                            view?.onlineTradeListSuccess(data, false)
                        } else if (pageTotal == mPage) {
                            view?.onlineTradeListSuccess(data, true)
                        } else if (pageTotal == 1) {
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }
                    } else {
                        view?.onlineTradeListFail(data)
                    }
                }
            }
            is OfficeBusChannelListResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        view?.getOfficeBusChannelListSuccess(data)
                    } else {
                        view?.getOfficeBusChannelListFail(data.msg)
                    }
                }
            }
            is CountOnlineTradeAmtResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        view?.countOnlineTradeAmtSuccess(data)
                    } else {
                        view?.countOnlineTradeAmtFail(data.msg!!)
                    }
                }
            }
        }
    }
}
