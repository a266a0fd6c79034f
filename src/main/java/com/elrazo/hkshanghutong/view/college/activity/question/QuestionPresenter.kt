/*
 * Fetches question entries one page at a time and turns each reply into a view callback. mPage
 * holds the page to request next. It is reset to 1 unless the view reports load type 3, and it
 * advances only when the server reports more pages.
 */
package com.elrazo.hkshanghutong.view.college.activity.question

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.college.QuestionTypeInfoResponse

class QuestionPresenter : BasePresenter<QuestionContract.View>(), QuestionContract.Presenter {
    private var mPage = 1
    private var mPageSize = 10
    override fun getQuestionType(showLoading: Boolean) {
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        // Page size and index are added to the common parameters, which the view signs before the
        // service call.
        doRequest(getService().getQuestionType(getView()?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is QuestionTypeInfoResponse) {
            val data = response.data
            if (data != null) {
                // Any code other than 0000 goes to the view as a failure carrying the server
                // message.
                when (data.code) {
                    "0000" -> {
                        var totalPage = 1
                        if (response.data != null) {
                            totalPage = response.data!!.totalPage
                        }
                        // Example with totalPage 3: page 1 moves mPage to 2 and reports more
                        // pages, and page 2 moves it to 3. Page 3 equals totalPage and is reported
                        // as last. A totalPage of 0 on page 1 is below mPage and ends in
                        // showEmpty.
                        if (totalPage > mPage) {
                            //回调数据
                            mPage += 1
                            getView()?.getQuestionTypeSuccess(data, false)
                        } else if (totalPage == mPage) {
                            getView()?.getQuestionTypeSuccess(data, true)
                        } else {
                            if (totalPage == 1) {
                                getView()?.showEmpty()
                            }else{
                                getView()?.showEmpty()
                            }
                        }
                    }
                    else -> {
                        getView()?.getQuestionTypeFail(data.msg)
                    }
                }
            }
        }
    }

}
