/*
 * Fetches pages of the shop list for the view's parent uid and reports each one back, holding the
 * page counter between calls. dealResult handles the typed response. For code "0000" it compares
 * totalPage with mPage to mark the last page or show the empty state, and any other code reports
 * msg as a failure.
 */
package com.elrazo.hkshanghutong.view.service.fragment.serviceList

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse

class ServiceListPresenter : BasePresenter<ServiceListContract.View>(), ServiceListContract.Presenter {

    private var mPage = 1

    private var mPageSize = 10

    override fun pageBusShopList(isShowLoading: Boolean) {
        // A missing view counts as a fresh load.
        if (getView() == null || getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params.put("parentUid", getView()?.getParentUid())
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        params.put("isMainMenu", "1")
        doRequest(getService().pageBusShopList(getView()?.getSignParams(params)!!), isShowLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is PageBusShopListResponse -> response.data?.apply {
                when (code) {
                    "0000" -> {
                        val totalPage = response.data?.totalPage ?: 1
                        // With totalPage 3, mPage 1 or 2 means more pages follow and mPage rises;
                        // at mPage 3 the page is final. A totalPage of 0 shows the empty state,
                        // and a missing one counts as 1.
                        when {
                            totalPage > mPage -> {
                                mPage += 1
                                getView()?.pageBusShopListSuccess(this, false)
                            }
                            totalPage == mPage -> getView()?.pageBusShopListSuccess(this, true)
                            totalPage == 1 -> {
                                getView()?.showEmpty()
                            }
                            else -> {
                                getView()?.showEmpty()
                            }
                        }
                    }
                    else -> getView()?.pageBusShopListFail(msg)
                }
            }
        }
    }

}
