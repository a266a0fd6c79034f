/*
 * Builds the detail request from the view's active code with a fixed page index and page size,
 * signs it through the view, and sends it with the base doRequest. The base presenter returns the
 * result through dealResult, which sends it to the view's success or failure callback according to
 * the response code.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdgz.dbhd

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDetailResponse

class DbhdPresenter : BasePresenter<DbhdContract.View>(), DbhdContract.Presenter {

    /**
     * mPage and mPageSize never change here, so every request asks for page 1 with 10 rows.
     */
    private var mPage: Int = 1
    private var mPageSize: Int = 10

    override fun getActiveDetail(isShowLoading: Boolean) {
        val param = getParams()
        param.put("activeCode",getView()?.getActiveCode())
        param.put("pageIndex", mPage.toString())
        param.put("pageSize", mPageSize.toString())
        // The signed map is dereferenced with !!, so calling this after the view is detached throws.
        doRequest(getService().getActiveDetail(getView()?.getSignParams(param)!!), isShowLoading)
    }
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ActiveDetailResponse -> {
                val data = response.data
                // If data is null, neither view callback runs and the screen gets no result.
                data?.run {
                    // Only "0000" counts as success; any other code sends the response's msg to
                    // the view as a failure.
                    if (this.code == "0000") {
                        getView()?.getActiveDetailSuccess(data)
                    } else {
                        getView()?.getActiveDetailFail(data.msg)
                    }
                }
            }
        }
    }
}
