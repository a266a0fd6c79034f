/*
 * Requests one page of the user's joined activities at a time and turns each response into a view
 * callback. mPage holds the next page to ask for. It is reset to 1 unless the view reports load
 * more, and it advances only after a successful response that shows more pages remain.
 */
package com.elrazo.hkshanghutong.view.exercise.activity.joinExercise

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.exercise.PageOfficeParticipationActiveDetailResponse

/**
 * desc: 我的活动
 */
class MyJoinExercisePresenter : BasePresenter<MyJoinExerciseContract.View>(),
    MyJoinExerciseContract.Presenter {

    /**
     * Example with totalPage 3: page 1 succeeds and mPage becomes 2, load more fetches page 2 and
     * mPage becomes 3, then load more fetches page 3 and the view is told the end is reached.
     */
    private var mPage = 1

    private var mPageSize = 10

    override fun pageOfficeParticipationActiveDetail(b: Boolean) {
        // Start from the first page unless loading more
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        val params = params
        params.set("pageIndex", mPage.toString())
        params.set("pageSize", mPageSize.toString())
        params.set("showClient", "0")
        // b goes to doRequest unchanged: the first load passes true, and refresh and load more
        // pass false.
        doRequest(service.pageOfficeParticipationActiveDetail(view?.getSignParams(params)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        super.dealResult(response)
        if (response is PageOfficeParticipationActiveDetailResponse) {
            response.data?.let {
                // Any other code is sent to the view as a failure with the response message.
                if (it.code == "0000") {
                    // A missing totalPage counts as a single page.
                    val totalPage = response.data?.totalPage ?: 1
                    if (totalPage > mPage) {
                        mPage++
                        view?.pageOfficeParticipationActiveDetailSuccess(it, false)
                    } else if (totalPage == mPage) {
                        //提示这里已经是这一段的尽头了
                        view?.pageOfficeParticipationActiveDetailSuccess(it, true)
                    } else if (totalPage == 1) {
                        view?.showEmpty()
                    } else {
                        //超过最大页
                        view?.showEmpty()
                    }
                } else {
                    view?.pageOfficeParticipationActiveDetailFail(it.msg!!)
                }
            }

        }
    }
}
