/*
 * Builds paged search requests from the view's phone text and load type, and turns responses into
 * success, end-of-list, empty or failure calls on the view. mPage holds the page to request next
 * and only moves forward after a successful page that has more after it.
 */
package com.elrazo.hkshanghutong.view.partner.activity.search

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse

class HbSearchPresenter : BasePresenter<HbSearchContract.View>(), HbSearchContract.Presenter {
    /**
     * 当前第几页
     */
    private var mPage = 1

    /**
     * 一页展示多少条数据
     */
    private var mPageSize = 10

    override fun getDevelopOfficeDetail(isTheEnd: Boolean) {
        // Every type except 3 (new search or refresh) starts again at page 1.
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }

        val params = getParams().apply {
            put("developType", "1")
            put("pageIndex", mPage.toString())
            put("phone" , getView()?.getPhone())
            put("pageSize", mPageSize.toString())
        }
        // The view signs the params before the request, and getSignParams must return non-null or
        // the !! throws.
        doRequest(getService().getDevelopOfficeDetail(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is DevelopOfficeDetailResponse -> {
                response.data?.apply {
                    // Only code "0000" counts as success; any other code passes msg to the view.
                    when (code) {
                        "0000" -> {
                            // A missing totalPage counts as 1. With totalPage 2, the first search
                            // at page 1 sees 2 > 1, moves mPage to 2 and reports more; load more
                            // then asks for page 2, sees 2 == 2 and reports the end.
                            val totalPage = response.data?.totalPage ?: 1
                            // When totalPage is below mPage, such as 0 results at page 1, both
                            // final branches call showEmpty.
                            if (totalPage > mPage) {
                                // The page advances before the success call, so the next load-more
                                // request asks for the following page.
                                mPage++
                                getView()?.getDevelopOfficeDetailSuccess(this, false)
                            } else if (totalPage == mPage) {
                                getView()?.getDevelopOfficeDetailSuccess(this, true)
                            } else if (totalPage == 1) {
                                getView()?.showEmpty()
                            } else {
                                getView()?.showEmpty()
                            }
                        }

                        else -> getView()?.getDevelopOfficeDetailFail(msg)
                    }
                }
            }
        }
    }
}
