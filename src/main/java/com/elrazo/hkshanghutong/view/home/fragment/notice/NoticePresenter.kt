/*
 * Requests notice-message pages and read marks through the base request helper, and turns list
 * responses into view callbacks. mPage holds the next page to fetch. It resets to 1 unless the
 * view is in load-more mode, and it advances only after a page that is not the last.
 */
package com.elrazo.hkshanghutong.view.home.fragment.notice

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.PageCltOfficeMsgListResponse

/**
 * <pre>
 *     desc   : 公告
 * </pre>
 */
class NoticePresenter : BasePresenter<NoticeContract.View>(), NoticeContract.Presenter {

    private var mPage = 1

    private var mPageSize = 10

    override fun pageCltOfficeMsg(showLoading: Boolean) {
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        val params = this.params
        params.apply {
            put("pageIndex", mPage.toString())
            put("pageSize", mPageSize.toString())
        }
        doRequest(service.pageCltOfficeMsg(view?.getSignParams(params)!!), showLoading)
    }

    override fun readCltOfficeMsg(showLoading: Boolean, msgId: String) {
        val params = this.params
        params.put("msgId", msgId)
        doRequest(service.readCltOfficeMsg(view?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        // Only list responses are handled; other response types pass through with no action, and a
        // null data body is ignored.
        when (response) {
            is PageCltOfficeMsgListResponse -> {
                when (val data = response.data) {
                    null -> {
                    }
                    else -> {
                        // Code 0000 marks success; any other code passes data.msg to the view as a
                        // failure.
                        if (data.code == "0000") {
                            val totalPage = response.data?.totalPage ?: 1
                            // Example: with totalPage 3 and mPage 1, mPage becomes 2 and the page
                            // is reported as not last. At mPage 3 the page is reported as last. A
                            // totalPage below mPage shows the empty state.
                            if (totalPage > mPage) {
                                mPage++
                                view?.pageCltOfficeMsgListSuccess(data,false)
                            } else if (totalPage == mPage) {
                                view?.pageCltOfficeMsgListSuccess(data,true)
                            } else if (totalPage == 1) {
                                view?.showEmpty()
                            } else {
                                view?.showEmpty()
                            }
                        } else {
                            view?.pageCltOfficeMsgListFail(data.msg)
                        }
                    }
                }
            }
        }
    }
}
