/*
 * Builds the paged merchant-list query from values the view supplies and sends it through
 * doRequest. It then maps the MerchantResponse to the view's success, empty or failure callback.
 * mPage is kept between calls: it is reset for every non-load-more request and advanced after each
 * page that has more to follow.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbxq.activate

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

class ActivatePresenter : BasePresenter<ActivateContract.View>(), ActivateContract.Presenter {

    /**
     * mPage is the next page to request.
     */
    private var mPage = 1
    private var mPageSize = 10

    override fun getMerchantList(b: Boolean) {
        // A null view also gives a value other than 3, so mPage is reset to 1.
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = this.params
        params["officeCode"] = getView()?.getSonOfficeCode()
        params["merOpenStatus"] = getView()?.getMerOpenStatus()
        params["developType"] = getView()?.getDevelopType()
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        // The !! throws if the view is detached or getSignParams returns null.
        doRequest(service.getMerchantList(getView()?.getSignParams(params)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerchantResponse -> {
                response.data?.let {
                    // A code other than "0000" goes to the failure callback. Null data calls
                    // nothing.
                    if (it.code == "0000") {
                        // A missing totalPage counts as 1.
                        val totalPage = response.data?.totalPage ?: 1
                        // With totalPage 3: page 1 sets mPage to 2 and reports false, and page 2
                        // sets mPage to 3 and reports false. Page 3 hits the equality branch and
                        // reports true, leaving mPage at 3. Any totalPage below mPage shows the
                        // empty state.
                        when {
                            totalPage > mPage -> {
                                ++mPage
                                view?.getMerchantListSuccess(it, false)
                            }
                            totalPage == mPage -> view?.getMerchantListSuccess(it, true)
                            totalPage == 1 -> view?.showEmpty()
                            else -> view?.showEmpty()
                        }
                    } else {
                        view?.getMerchantListFail(it.msg)
                    }
                }
            }
        }
    }
}
