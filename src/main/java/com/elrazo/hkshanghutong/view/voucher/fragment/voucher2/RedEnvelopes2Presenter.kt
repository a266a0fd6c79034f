/*
 * Builds the paged red-envelope request and turns each response into a view callback, tracking
 * which page to ask for next.
 */
package com.elrazo.hkshanghutong.view.voucher.fragment.voucher2

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse

class RedEnvelopes2Presenter : BasePresenter<RedEnvelopes2Contract.View>(), RedEnvelopes2Contract.Presenter {

    /**
     * Next page to request; it is reset to 1 unless the view is loading more, and advanced only
     * after a successful page with more to come.
     */
    private var mPage = 1
    private var mPageSize = 10
    override fun getRedEnvelopesList() {
        val params = getParams()
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        // Filters to status 1 and sends the page window; the view signs the parameters before the
        // request goes out.
        params["cpnStatus"] = "1"
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(getService().getRedEnvelopesList(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is RedEnvelopesResponse -> {
                response.data?.run {
                    when (this.code) {
                        "0000" -> {
                            // With totalPage 3, page 1 succeeds and mPage becomes 2 (finish
                            // false); the next load-more takes mPage to 3, and fetching page 3
                            // then matches totalPage, so finish is true. A missing totalPage
                            // counts as 1, and a totalPage below mPage shows the empty state.
                            val totalPage = response.data?.totalPage ?: 1
                            if ((totalPage) > mPage) {
                                mPage++
                                getView()?.getRedEnvelopesListSuccess(this, false)
                            } else if (totalPage == mPage) {
                                getView()?.getRedEnvelopesListSuccess(this, true)

                            } else if (totalPage == 1) {
                                getView()?.showEmpty()
                            } else {
                                getView()?.showEmpty()
                            }
                        }
                        else -> getView()?.getRedEnvelopesListFail(this)
                    }

                }
            }
        }

    }
}
