/*
 * Fetches pages of device records for the view's code and date range and turns each response into
 * a view callback. mPage holds the page to request: it resets to 1 unless the view's load type is
 * 3, and it advances only after a response reports that more pages remain.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.dbjd.notStandard

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse

class NotStandardPresenter : BasePresenter<NotStandardContract.View>(), NotStandardContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun getActiveDevice(isShowLoading: Boolean) {
        if (getView()?.loadType != 3)
            mPage = 1
        // Start and end must be non-null digit strings; when start is greater than end, the
        // request is skipped and the view shows empty.
        if (checkParams()) {
            getView()?.showEmpty()
            return
        }
        val params = getParams()
        // Sends the range as start and end joined by a dash.
        params.put("beDate", getView()?.startTime + "" + "-" + getView()?.endTime + "")
        params.put("activeCode", getView()?.activeCode)
        params.put("isActiveStatus", "1")
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        // The !! throws if the view is detached when the request is built.
        doRequest(getService().getActiveDevice(getView()?.getSignParams(params)!!), isShowLoading)
    }

    private fun checkParams(): Boolean {
        getView()?.run {
            if (startTime!!.toInt() > endTime!!.toInt()) {
                showToast("起始日期不能大于结束日期")
                return true
            }
        }
        return false
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ActiveDevicelResponse -> {
                response.data?.run {
                    // Only code 0000 counts as success; any other code passes msg to the view.
                    if (this.code == "0000") {
                        var totalPage = 1
                        response.data?.let {
                            totalPage = it.totalPage
                        }
                        // Example: totalPage 3 with mPage 1 raises mPage to 2 and keeps load-more
                        // on; the request for page 3 later meets totalPage == mPage and marks the
                        // end.
                        if (totalPage > mPage) {//还有下一页
                            mPage++
                            getView()?.getActiveDeviceSuccess(this, false)
                        } else if (totalPage == mPage) {//请求成功 且没有下一页了
                            getView()?.getActiveDeviceSuccess(this, true)
                        } else if (totalPage == 1) {
                            getView()?.showEmpty()
                        } else {
                            getView()?.showEmpty()
                        }
                    } else {
                        getView()?.getActiveDeviceFail(this.msg)
                    }
                }
            }
        }
    }

}
