/*
 * Builds the detail request from the view's active code and a fixed page, sends it through the
 * base presenter, and routes the reply back to the view by its result code.
 */
package com.elrazo.hkshanghutong.view.exercise.activity.detail

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDetailResponse

class ExerciseItemDetailPresenter : BasePresenter<ExerciseItemDetailContract.View>(), ExerciseItemDetailContract.Presenter {
    /**
     * Nothing here changes mPage or mPageSize, so every request asks for page 1 with 10 rows.
     */
    private var mPage = 1
    private var mPageSize = 10

    override fun getActiveDetail(isShowLoading: Boolean) {
        val params = getParams()
        params.put("activeCode",view?.getActiveCode())

        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        // The view must still be attached, because the non-null assertion on the signed params
        // throws when view is null.
        doRequest(service.getActiveDetail(view?.getSignParams(params)!!),isShowLoading)
    }


    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ActiveDetailResponse -> response.data?.let {
                // Only "0000" counts as success. Any other code passes the server message to
                // getActiveDetailFail, a null data body gives no callback, and other response
                // types are ignored.
                if (it.code == "0000") {
                    view?.getActiveDetailSuccess(it)
                } else {
                    view?.getActiveDetailFail(it.msg)
                }
            }
        }
    }
}
