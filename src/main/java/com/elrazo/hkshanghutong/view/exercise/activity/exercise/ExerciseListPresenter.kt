/*
 * Builds the paged activity-list request from the view's filters and load type. It then interprets
 * the response's page count to advance the page or report the last or empty state.
 */
package com.elrazo.hkshanghutong.view.exercise.activity.exercise

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse

class ExerciseListPresenter : BasePresenter<ExerciseListContract.View>(), ExerciseListContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun getActiveList(isShowDialog: Boolean) {
        // Only load-more keeps mPage. For example, after page 1 of 3 succeeds mPage is 2, so
        // load-more asks for page 2, while a refresh asks for page 1 again.
        if (view?.getLoadType() != 3) mPage = 1
        val list = params
        list["pageIndex"] = mPage.toString()
        list["pageSize"] = mPageSize.toString()
        list["busUid"] = view?.getBusCode()
        list["busType"] = view?.getBusType()

        doRequest(service.getActiveList(view?.getSignParams(list)!!), isShowDialog)
    }


    override fun dealResult(response: BaseResponse<*>) {
        if (response is ActiveListResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    val pageCount = response.data?.totalPage ?: 1
                    // With totalPage 3 and mPage 1, mPage becomes 2 and more pages remain. With 1
                    // and 1 it is the last page. With 0, or any count below mPage, the empty state
                    // is shown. A null totalPage counts as 1.
                    when {
                        pageCount > mPage -> {
                            mPage++
                            view?.getActiveListSuccess(it, false)
                        }
                        pageCount == mPage -> view?.getActiveListSuccess(it, true)
                        pageCount == 1 -> view?.showEmpty()
                        else -> view?.showEmpty()
                    }
                } else view?.getActiveListFail(it.msg)
            }
        }
    }

}
