/*
 * Pages through share templates ten at a time. mPage holds the page index for the next request. It
 * is reset to 1 unless the view reports load type 3. It advances only after a successful page that
 * still has further pages after it, and the page goes to the view together with a no-more flag. An
 * unsuccessful code passes the server message to the view.
 */
package com.elrazo.hkshanghutong.view.share.copywriting

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse

class ShareCopywritingPresenter : BasePresenter<ShareCopywritingContract.View>(),
    ShareCopywritingContract.Presenter {
    private var mPage = 1
    private var mPageSize = 10
    override fun queryCltPhotoOfficial(b: Boolean) {
        // A fresh load, such as a refresh, starts again from page 1.
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["pageSize"] = "$mPageSize"
        params["pageIndex"] = "$mPage"
        doRequest(
            getService().queryCltPhotoOfficial(getView()?.getSignParams(params)!!),
            b
        )
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is ShareMouldResponse) {
            response.data?.let { shareMouldResponse ->
                if (shareMouldResponse.code == "0000") {
                    // A null totalPage is treated as 1.
                    val totalPage = response.data?.totalPage ?: 1
                    when {
                        // Example: with totalPage 3, page 1 is delivered, mPage becomes 2, and
                        // isNoMore is false. Once mPage reaches 3, the next branch matches and
                        // delivers the page with isNoMore true.
                        totalPage > mPage -> {
                            mPage++
                            getView()?.ShareMouldResponseSuccess(shareMouldResponse, false)
                        }
                        totalPage == mPage -> {
                            getView()?.ShareMouldResponseSuccess(shareMouldResponse, true)
                        }
                        // Reached only when totalPage is below mPage, such as totalPage 1 while
                        // mPage is already 2. The else branch covers the remaining cases,
                        // including totalPage 0. Both show the empty layout.
                        totalPage == 1 -> {
                            getView()?.showEmpty()
                        }
                        else -> {
                            getView()?.showEmpty()
                        }
                    }
                } else {
                    // Any code other than "0000" passes the server's msg to the view.
                    getView()?.ShareMouldResponseFail(shareMouldResponse.msg)
                }
            }
        }
    }
}
