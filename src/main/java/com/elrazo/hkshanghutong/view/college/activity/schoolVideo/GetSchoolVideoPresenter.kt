/*
 * Fetches teaching videos one page at a time and turns each reply into a view callback. mPage is
 * the page to request next. It returns to 1 for any load type other than 3 and grows by one each
 * time the server reports further pages.
 */
package com.elrazo.hkshanghutong.view.college.activity.schoolVideo

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.college.SchoolVideoInfoResponse

class GetSchoolVideoPresenter : BasePresenter<GetSchoolVideoContract.View>(), GetSchoolVideoContract.Presenter {
    private var mPage = 1
    private var mPageSize = 10
    override fun getSchoolVideo(showLoading: Boolean) {
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        // Page size and index join the common parameters, which the view signs before the service
        // call.
        doRequest(getService().getSchoolVideo(getView()?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is SchoolVideoInfoResponse) {
            val data = response.data
            if (data != null) {
                // A reply with null data produces no callback. Any code other than 0000 is
                // reported as a failure with the server message.
                when (data.code) {
                    "0000" -> {
                        var totalPage = 1
                        if (response.data != null) {
                            totalPage = response.data!!.totalPage
                        }
                        // Example with totalPage 2: page 1 moves mPage to 2 and reports more
                        // pages. Page 2 equals totalPage and is reported as last. A totalPage of 0
                        // on page 1 is below mPage, so the view is told to show its empty state.
                        if (totalPage > mPage) {
                            //回调数据
                            mPage += 1
                            getView()?.getSchoolVideoInfoSuccess(data, false)
                        } else if (totalPage == mPage) {
                            getView()?.getSchoolVideoInfoSuccess(data, true)
                        } else {
                            if (totalPage == 1) {
                                getView()?.showEmpty()
                            }else{
                                getView()?.showEmpty()
                            }
                        }
                    }
                    else -> {
                        getView()?.getSchoolVideoInfoFail(data.msg)
                    }
                }
            }
        }
    }

}
