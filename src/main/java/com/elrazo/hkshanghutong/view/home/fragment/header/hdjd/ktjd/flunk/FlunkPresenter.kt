/*
 * Builds paged activated-device requests from the view's filters and maps each reply to a page,
 * the empty state or an error message. mPage is the only state kept between calls; it restarts at
 * 1 unless the view reports load type 3.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.ktjd.flunk

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse

class FlunkPresenter : BasePresenter<FlunkContract.View>(), FlunkContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun getActiveDevice(showLoading: Boolean) {
        if (getView()?.getLoadType() != 3) mPage = 1
        if (checkParams()) {
            getView()?.showEmpty()
            return
        }

        val params = params
        // beDate joins the dash-free start and end strings with one dash, and isActiveStatus is
        // always sent as 1.
        params["beDate"] = "${getView()?.getStartTime()}-${getView()?.getEndTime()}"
        params["activeCode"] = getView()?.getActiveCode()
        params["isActiveStatus"] = "1"
        params["pageIndex"] = "$mPage"
        params["pageSize"] = "$mPageSize"
        doRequest(service.getActiveDevice(getView()?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is ActiveDevicelResponse) {
            val data = response.data ?: return
            when (data.code) {
                "0000" -> {
                    val totalPage = response.data?.totalPage ?: 1
                    // mPage moves to the next page only while pages remain; with totalPage 3 and
                    // mPage 1, mPage becomes 2 and isLastPage is false.
                    if (totalPage > mPage) {//当前页小于总页数--继续加载
                        mPage += 1
                        getView()?.getActiveDeviceSuccess(data, false)
                    } else if (totalPage == mPage) {//已是最后一页--别再加载了
                        getView()?.getActiveDeviceSuccess(data, true)
                    } else if (1 == totalPage) {
                        getView()?.showEmpty()
                    } else {
                        getView()?.showEmpty()
                    }
                }
                else -> {
                    getView()?.getActiveDeviceFail(data.msg)
                }
            }
        }
    }


    private fun checkParams(): Boolean {
        // Without a view the check passes; a start after the end raises a toast, and the caller
        // then shows the empty state and skips the request.
        val view = getView() ?: return false
        if (view.getStartTime()!!.toInt() > view.getEndTime()!!.toInt()) {
            view.showToast("起始日期不能大于结束日期")
            return true
        }
        return false
    }

}
