/*
 * Builds the paged settlement-list request and the channel-list request from the view's current
 * filters, and routes each response back to the view. mPage is the page number for the next
 * request. It resets to 1 for any load type other than 3 and goes up by one after each response
 * whose totalPage is still larger than it.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.settleSelect

import android.text.TextUtils

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerSettleListResponse

class SettleSelectPresenter : BasePresenter<SettleSelectContract.View>(), SettleSelectContract.Presenter {

    private var mPage: Int = 1
    private var mPageSize: Int = 10

    override fun onlineWithdrawList(b: Boolean) {
        // Only load-more continues from the stored page. A first load, a refresh or a filter
        // change always asks for page 1.
        if (view?.loadType != 3) {
            mPage = 1
        }
        val params = params
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        if (!TextUtils.isEmpty(view?.endDate)) {
            // The end date gets 23:59:59 and the start date gets 00:00:00, so both end days are
            // fully included. For example, 2024年05月01日 becomes 2024-05-01 00:00:00.
            params["endDate"] = view?.endDate?.replace("年", "-")?.replace("月", "-")?.replace("日", "") + " 23:59:59"
        }
        if (!TextUtils.isEmpty(view?.startDate)) {
            params["startDate"] = view?.startDate?.replace("年", "-")?.replace("月", "-")?.replace("日", "") + " 00:00:00"
        }
        // "1" stands for all, so these filters are sent only when a specific value is chosen.
        if (view?.busChannelUid != "1") {
            params["busChannelUid"] = view?.busChannelUid
        }
        if (view?.status != "1") {
            params["status"] = view?.status
        }

        doRequest(service.onlineWithdrawList(view?.getSignParams(params)!!), b)
    }

    override fun getOfficeBusChannelList() {
        //获取渠道列表
        val params = params
        doRequest(service.getOfficeBusChannelList(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerSettleListResponse -> {
                if (response.data?.code == "0000") {
                    val totalPage = response.data?.totalPage ?: 1
                    // Example: with totalPage 3 and mPage 1, mPage becomes 2 and more pages are
                    // reported. With mPage 3 the end of the list is reported. When totalPage is
                    // smaller than mPage, for instance 0 on the first request, the view is told
                    // the list is empty.
                    when {
                        totalPage > mPage -> {
                            mPage++
                            view?.onlineWithdrawListSuccess(response.data, false)
                        }
                        totalPage == mPage -> view?.onlineWithdrawListSuccess(response.data, true)
                        totalPage == 1 -> view?.showEmpty()
                        else -> view?.showEmpty()
                    }
                } else {
                    view?.onlineWithdrawListFail(response.data?.msg!!)
                }
            }
            is OfficeBusChannelListResponse -> {
                val data: OfficeBusChannelListResponse.OfficeBusChannelInfo = response.data ?: return
                if (data.code == "0000") view?.getOfficeBusChannelListSuccess(data)
                else view?.getOfficeBusChannelListFail(data.msg)
            }
        }
    }

}
