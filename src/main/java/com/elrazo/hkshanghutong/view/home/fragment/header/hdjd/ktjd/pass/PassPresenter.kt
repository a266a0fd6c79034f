/*
 * Requests pages of activated devices for the view's activation code and date range. It tracks the
 * next page to request in mPage. The page is reset unless the view reports a load-more, and it is
 * advanced only when a successful reply says more pages remain. Replies arrive in dealResult,
 * which chooses whether the view appends items, marks the end or shows the empty state.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.ktjd.pass

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse

class PassPresenter : BasePresenter<PassContract.View>(), PassContract.Presenter{

    /**
     * Holds the page to request next; it starts at 1.
     */
    private var mPage = 1
    private var mPageSize = 10

    override fun getActiveDevice(isShow: Boolean) {
        if (view?.getLoadType() != 3) mPage = 1
        if (checkParams()) {
            view?.showEmpty()
            return
        }
        val params = getParams()
        // The two values have already had their dashes stripped, and they are joined here with one
        // "-".
        params["beDate"] = view?.getStartTime() + "-" + view?.getEndTime()
        params["activeCode"] = view?.getActiveCode()
        params["isActiveStatus"] = "0"
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(service.getActiveDevice(view?.getSignParams(params)!!), isShow)
    }

    /**
     * For example, with totalPage 3 the first reply moves mPage from 1 to 2 and reports that the
     * list is not finished. At page 3, totalPage equals mPage and the view is told the list is
     * finished. Any code other than "0000" sends msg to getActiveDeviceFail.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response !is ActiveDevicelResponse)
            return
        val data = response.data ?: return
        when {
            data.code == "0000" -> {
                val totalPage = response.data?.totalPage ?:1
                if(totalPage > mPage) {
                    ++mPage
                    view?.getActiveDeviceSuccess(data, false)
                } else if (totalPage == mPage) {
                    view?.getActiveDeviceSuccess(data, true)
                } else if (totalPage == 1) {
                    view?.showEmpty()
                } else {
                    view?.showEmpty()
                }
            }
            else -> view?.getActiveDeviceFail(data.msg)
        }
    }

    // Rejects a start date later than the end date
    private fun checkParams(): Boolean {
        // With no view attached, the check passes.
        val passView = view ?: return false
        return if (passView.getStartTime()!!.toInt() > passView.getEndTime()!!.toInt()) {
            passView.showToast("起始日期不能大于结束日期")
            true
        } else false
    }
}
