/*
 * Loads score products page by page, and the score account, for the score screen. A request
 * carries the signed pageSize and pageIndex. dealResult sorts each response by its type, checks
 * for code "0000" and calls the matching view callback. The page counter mPage is the only state
 * shared between requests and results, so results must come back in request order for paging to
 * stay correct.
 */
package com.elrazo.hkshanghutong.view.score.activity.score

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.score.AvailableScoreProductResponse
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountResponse

class ScorePresenter : BasePresenter<ScoreContract.View>(), ScoreContract.Presenter {

    /**
     * mPage holds the next page to request: it starts at 1 and moves forward only after a
     * successful page that is not the last.
     */
    private var mPage = 1
    private var mPageSize = 10

    /**
     * 获取积分账户信息
     */
    override fun getScoreAccount() {
        val params = getParams()
        // This needs an attached view, because the non-null assertion throws if getView() is null.
        doRequest(getService().getScoreAccount(getView()?.getSignParams(params)!!))
    }

    override fun getAvailableScoreProduct(loading: Boolean) {
        // load type 3 means loading the next page; anything else restarts from the first page
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(getService().getAvailableScoreProduct(getView()?.getSignParams(params)!!), loading)
    }


    /**
     * If response.data is null, neither response type calls any view callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is AvailableScoreProductResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // A missing totalPage counts as 1.
                        var totalPage = response.data?.totalPage ?: 1
                        when {
                            // Example: with totalPage 3 and mPage 1, the page is reported as not
                            // last and mPage becomes 2, so the next load of type 3 sends pageIndex
                            // 2.
                            totalPage > mPage -> {
                                mPage++
                                getView()?.getAvailableScoreProductSuccess(it, false)
                            }
                            // When mPage reaches totalPage, the page is delivered as the last one
                            // and mPage stays put.
                            totalPage == mPage -> getView()?.getAvailableScoreProductSuccess(it, true)
                            // These branches run only when totalPage is below mPage, for example 0
                            // pages with mPage 1. Both show the empty layout.
                            totalPage == 1 -> getView()?.showEmpty()
                            else -> getView()?.showEmpty()
                        }
                    } else {
                        getView()?.getAvailableScoreProductFail(it.msg)
                    }
                }
            }
            is ScoreAccountResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getScoreAccountSuccess(it)
                    } else {
                        getView()?.getScoreAccountFail(it.msg)
                    }
                }
            }
        }

    }
}
