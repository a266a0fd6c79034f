/*
 * Builds signed paging requests for a business list and turns each response into view callbacks.
 * mPage holds the next page to request. It is reset to 1 unless the view reports a load-more, and
 * it is advanced only after a response shows more pages remain.
 */
package com.elrazo.hkshanghutong.view.home.fragment.business

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse

class BusinessItemPresenter : BasePresenter<BusinessItemContract.View>(), BusinessItemContract.Presenter {



    /**
     * With totalPage 3, the first response moves mPage to 2 with isEnd false. The load-more for
     * page 2 moves it to 3, and the page-3 response matches totalPage, which gives isEnd true.
     */
    private var mPage = 1

    private var mPageSize = 12

    override fun pageBusShopList(showLoading: Boolean) {
        // 非加载更多时从第一页开始
        if (view==null||view!!.getLoadType()!= 3) {
            mPage = 1
        }
        val mParams = getParams()
        mParams.put("parentUid", view?.getParentUid())
        mParams.put("pageIndex", mPage.toString())
        mParams.put("pageSize", mPageSize.toString())
        doRequest(service.pageBusShopList(view?.getSignParams(mParams)!!), showLoading)
    }

    override fun getSonMenuList(showLoading: Boolean) {
        val mParams = getParams()
        mParams.put("parentUid", view?.getParentUid())
        doRequest(service.getSonMenuList(view?.getSignParams(mParams)!!), showLoading)
    }


    override fun dealResult(response: BaseResponse<*>) {

        if (response is SonMenuListResponse) {
            val data = response.data
            if (data != null) {
                // Only code "0000" is handled as success. Any other code passes the message to the
                // fail callback, and a null data body produces no callback.
                if (data.code=="0000"){
                    // A missing totalPage counts as a single page.
                    val totalPage = response.data?.totalPage ?: 1
                    when {
                        totalPage > mPage -> {
                            mPage += 1
                            view?.getSonMenuListSuccess(data, false)
                        }
                        totalPage == mPage -> {
                            view?.getSonMenuListSuccess(data, true)
                        }
                        // Reached only when totalPage is below mPage, such as totalPage 0 on the
                        // first page. It shows the same empty state as the else branch.
                        totalPage == 1 -> {
                            view?.showEmpty()
                        }
                        else -> {
                            view?.showEmpty()
                        }
                    }
                }else{
                    view?.getSonMenuListFail(data.msg)
                }
            }
        }else if (response is PageBusShopListResponse){
            // Same handling as the sub-menu branch, routed to the shop-list callbacks.
            val data = response.data
            if (data != null) {
                if (data.code=="0000"){
                    val totalPage = response.data?.totalPage ?: 1
                    when {
                        totalPage > mPage -> {
                            mPage += 1
                            view?.pageBusShopListSuccess(data, false)
                        }
                        totalPage == mPage -> {
                            view?.pageBusShopListSuccess(data, true)
                        }
                        totalPage == 1 -> {
                            view?.showEmpty()
                        }
                        else -> {
                            view?.showEmpty()
                        }
                    }
                }else{
                    view?.pageBusShopListFail(data.msg)
                }
            }
        }
    }
}
