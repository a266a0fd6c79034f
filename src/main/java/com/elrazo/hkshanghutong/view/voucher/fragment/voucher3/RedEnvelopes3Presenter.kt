/*
 * Requests red envelopes with cpnStatus "2" page by page and turns the response into view
 * callbacks. mPage holds the page to request next. It is reset to 1 for every request except a
 * load-more, and it advances only after a successful page that has further pages behind it.
 */
package com.elrazo.hkshanghutong.view.voucher.fragment.voucher3

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse

class RedEnvelopes3Presenter : BasePresenter<RedEnvelopes3Contract.View>(), RedEnvelopes3Contract.Presenter {
    override fun getRedEnvelopesList() {
        val params = params
        // A load-more (type 3) keeps the advanced mPage. A refresh or initial load starts again
        // from page 1.
        if (view == null || view?.getLoadType() != 3) {
            mPage = 1
        }
        params["cpnStatus"] = "2"
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(service.getRedEnvelopesList(view?.getSignParams(params)!!))
    }

    private var mPage = 1

    /**
     * 分页条数
     */
    private val mPageSize = 10

    override fun dealResult(response: BaseResponse<*>) {
        if (response is RedEnvelopesResponse) {
            val result = response.data
            if (result != null) {
                // Any code other than "0000" reports failure with the returned info, whose msg the
                // view shows.
                if (result.code == "0000") {
                    // With totalPage 3, page 1 moves mPage to 2 and reports more pages remaining,
                    // and page 3 reports the end. A missing totalPage counts as 1.
                    val totalPage = response.data?.totalPage ?: 1
                    if (totalPage > mPage) {
                        mPage++
                        view?.getRedEnvelopesListSuccess(result, false)
                    } else if (totalPage == mPage) {
                        view?.getRedEnvelopesListSuccess(result, true)
                    } else {
                        if (totalPage == 1) {
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }
                    }
                } else {
                    view?.getRedEnvelopesListFail(result)
                }

            }
        }
    }
}
