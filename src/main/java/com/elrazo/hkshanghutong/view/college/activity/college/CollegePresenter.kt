/*
 * Builds a home-page request with pageIndex 1 and pageSize 10, has the view sign the parameters
 * and sends it. dealResult then routes a HomePageInfoResponse to the view according to its code.
 */
package com.elrazo.hkshanghutong.view.college.activity.college

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.college.HomePageInfoResponse

class CollegePresenter : BasePresenter<CollegeContract.View>(), CollegeContract.Presenter {

    private var mPageSize = 10

    private var mPage = 1

    override fun getHomePageInfo() {
        val params = getParams()
        params.put("pageSize", mPageSize.toString())
        params.put("pageIndex", mPage.toString())
        doRequest(service.getHomePageInfo(view?.getSignParams(params)!!), false)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is HomePageInfoResponse -> {
                response.data?.let {
                    // The code "0000" counts as success. Any other code passes msg to the fail
                    // callback, and when data is null neither callback runs.
                    when (it.code) {
                        "0000" -> view?.getHomePageInfoSuccess(it)
                        else -> view?.getHomePageInfoFail(it.msg)
                    }
                }
            }
        }
    }
}
