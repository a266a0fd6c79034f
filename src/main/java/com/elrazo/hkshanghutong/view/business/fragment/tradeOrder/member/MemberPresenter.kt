/*
 * Builds paged member-order requests and passes each reply to the view. mPage holds the next page
 * to request. It returns to 1 unless the load type is 3, and it grows only while more pages
 * remain.
 */
package com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.member

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.MemberOrderResponse

class MemberPresenter: BasePresenter<MemberContract.View>() , MemberContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun getMemberOrder(showLoading: Boolean) {
        // A null view also resets mPage, since null is not 3.
        if (getView()?.getLoadType() != 3){
            mPage = 1
        }
        val params = getParams()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(getService().getMemberOrder(getView()?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is MemberOrderResponse) {
            response.data?.apply {
                // Any other code sends msg to getMemberOrderFail.
                if (code == "0000") {
                    val total = response.data?.totalPage ?: 1
                    // Example: totalPage 3 with mPage 1 moves mPage to 2 and reports more pages. A
                    // missing totalPage counts as 1.
                    if (total > mPage) {
                        mPage += 1
                        getView()?.getMemberOrderSuccess(this , false)
                    } else if (total == mPage){
                        getView()?.getMemberOrderSuccess(this , true)
                    } else if (total == 1){
                        getView()?.showEmpty()
                    } else {
                        getView()?.showEmpty()
                    }
                } else {
                    getView()?.getMemberOrderFail(msg)
                }
            }
        }
    }
}
