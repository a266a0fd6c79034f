/*
 * Pages through the questions of one question type. getQuestionInfo sends a signed request with
 * the page size and page index, and dealResult either moves the shared page counter forward or
 * tells the view about the last page, an empty result or a failure. Load type 3 keeps the counter,
 * so the next call fetches the following page.
 */
package com.elrazo.hkshanghutong.view.college.activity.detail.question

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.college.QuestionInfoResponse

class QuestionDetailPresenter : BasePresenter<QuestionDetailContract.View>(),QuestionDetailContract.Presenter {
    override fun getQuestionInfo(isLoading: Boolean) {
        // load type 3 continues paging, anything else starts from the first page
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        params["questionTypeUid"] = getView()?.getQuestionTypeId()
        // The question type id and the page fields are put into params before signing, so they are
        // part of the signed request.
        doRequest(getService().getQuestionInfo(getView()?.getSignParams(params)!!), isLoading)
    }

    /**
     * Shared by request building and result handling; dealResult moves it forward only after a
     * successful page.
     */
    private var mPage = 1
    private var mPageSize = 10

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is QuestionInfoResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        // A null totalPage counts as 1. For example, with totalPage 3 and mPage 1,
                        // the counter becomes 2 and the view is told more pages remain; with
                        // totalPage 1 and mPage 1, the view gets the data marked as the last page.
                        if ((response.data?.totalPage ?: 1) > mPage) {
                            mPage++
                            getView()?.getQuestionInfoSuccess(data, false)
                        } else if ((response.data?.totalPage ?: 1) == mPage) {
                            getView()?.getQuestionInfoSuccess(data, true)
                        } else if ((response.data?.totalPage ?: 1) == 1) {
                            getView()?.showEmpty()
                        } else {
                            getView()?.showEmpty()
                        }
                    } else {
                        // Any code other than "0000" passes the server message to the view.
                        getView()?.getQuestionInfoFail(data.msg)
                    }
                }
            }
        }
    }
}
