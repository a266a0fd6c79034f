/*
 * Fetches one page of merchants using the view's filters and keeps the page counter between calls.
 * getMerchantList restarts at page one unless the view reports load type 3. dealResult advances
 * the counter only after a page succeeds and is not the last one, so a failed load-more asks for
 * the same page again.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.directly

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

class DirectlyPresenter : BasePresenter<DirectlyContract.View>(), DirectlyContract.Presenter {
    private var mPage = 1
    private var mPageSize = 10

    override fun getMerchantList(needShowLoadingDialog: Boolean) {
        val params = params
        // When there is no view, or the load type is anything but 3, the request starts again at
        // page one.
        if (view == null || view?.getLoadType() != 3) {
            mPage = 1
        }
        params["developType"] = view?.getDevelopType()
        params["merOpenStatus"] = "2"
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        params["merName"] = view?.getMerName()
        params["mobile"] = view?.getMobile()
        params["productSN"] = view?.getProductSN()
        params["developDateBeg"] = view?.getDevelopDateBeg()
        params["developDateEnd"] = view?.getDevelopDateEnd()
        doRequest(service.getMerchantList(view?.getSignParams(params)!!), needShowLoadingDialog)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerchantResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // A missing totalPage counts as 1. For example, with totalPage 3 and mPage
                        // 1, mPage becomes 2 and the view is told that more pages remain. Later,
                        // when mPage reaches 3 and equals totalPage, the view is told it has
                        // reached the bottom.
                        val totalPage: Int = response.data?.totalPage ?: 1
                        if (totalPage > mPage) {
                            mPage += 1
                            view?.getMerchantListSuccess(it, false)
                        } else if (totalPage == mPage) {
                            view?.getMerchantListSuccess(it, true)
                        } else if (totalPage == 1) {
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }
                    } else {
                        view?.getMerchantListFail(it.msg)
                    }
                }
            }
        }
    }
}
