/*
 * Builds the paged red envelope request and turns each reply into view callbacks. mPage persists
 * between calls: it resets to 1 unless the view's load type is 3, and it advances only after a
 * successful page that is not the last.
 */
package com.elrazo.hkshanghutong.view.voucher.fragment.voucher1

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse

class RedEnvelopes1Presenter : BasePresenter<RedEnvelopes1Contract.View>(), RedEnvelopes1Contract.Presenter {

    /**
     * 分页页码
     */
    private var mPage = 1
    /**
     * 每页大小
     */
    private val mPageSize = 10
    override fun getRedEnvelopesList() {
        if (view ?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        // Every request asks for cpnStatus "0", the current page and a fixed page size of 10.
        params["cpnStatus"] = "0"
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(service.getRedEnvelopesList(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is RedEnvelopesResponse -> {
                response.data?.run {
                    if (code == "0000") {
                        // A missing totalPage counts as 1. For example, totalPage 3 with mPage 1
                        // moves mPage to 2 and keeps load-more on, while totalPage 2 with mPage 2
                        // marks the last page.
                        val totalPage = response.data?.totalPage ?:1
                        when {
                            totalPage > mPage -> //还有加载的页面
                            {
                                mPage++
                                view?.getRedEnvelopesListSuccess(this, false)
                            }
                            totalPage == mPage -> //到最后一页
                            {
                                view?.getRedEnvelopesListSuccess(this, true)
                            }
                            // A total below the current page, such as 0, ends in showEmpty.
                            totalPage == 1 ->
                            {
                                view?.showEmpty()
                            }
                            else ->
                            {
                                view?.showEmpty()
                            }
                        }
                    } else {
                        // A code other than "0000" is reported as a failure.
                        view?.getRedEnvelopesListFail(this)
                    }
                }
            }
        }
    }

}
