/*
 * Builds a detail request for the view's activity code, with page and size, has the view sign the
 * parameters, and sends it through `doRequest`. `dealResult` passes a reply with code "0000" to
 * the view's success callback and any other code's message to its failure callback.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdgz.kthd

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDetailResponse

/**
 * 开通活动
 */
class KthdPresenter : BasePresenter<KthdContract.View>(), KthdContract.Presenter {

    /**
     * Never changed here, so every request asks for page 1 of size 10.
     */
    private var mPage = 1
    private var mPageSize = 10
    override fun getActiveDetail(isHideLoading: Boolean) {
        val params = getParams()
        params["activeCode"] = getView()?.getActiveCode()
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        // Parameters are signed by the view before the service call, and the boolean is passed
        // through to `doRequest`.
        doRequest(getService().getActiveDetail(getView()?.getSignParams(params)!!), isHideLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is ActiveDetailResponse){
            // A reply with null `data` triggers neither callback.
            response.data?.let {
                if ("0000" == it.code){
                    getView()?.getActiveDetailSuccess(it)
                }else{
                    getView()?.getActiveDetailFail(it.msg)
                }
            }
        }
    }
}
