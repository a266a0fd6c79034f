/*
 * Builds paged shop list requests for the view's parent uid and turns the responses into view
 * callbacks. Between calls it keeps the number of the page to request next.
 */
package com.elrazo.hkshanghutong.view.home.fragment.footer.home2

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse

class Home2FooterPresenter : BasePresenter<Home2FooterContract.View>(), Home2FooterContract.Presenter {
    // 页数
    private var mPage = 1
    // 每页条数
    private val mPageSize = 10

    override fun pageBusShopList(type: Boolean) {
        // 非加载更多时从第一页开始
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        getParams().apply {
            put("parentUid", getView()?.getParentUid())
            put("pageIndex", mPage.toString())
            put("pageSize", mPageSize.toString())
            put("isMainMenu", "1")
            doRequest(service.pageBusShopList(getView()!!.getSignParams(this)), type)
        }
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is PageBusShopListResponse -> {
                response.apply {
                    data?.apply {
                        // Only code 0000 counts as success. Any other code sends msg to the view,
                        // and a null data body produces no callback.
                        if (code == "0000") {
                            val mTotalPage = response.data?.totalPage ?: 1
                            // Example: totalPage 3 with mPage 1 moves mPage to 2 and reports the
                            // page as not last; totalPage 2 with mPage 2 reports it as last; a
                            // totalPage below mPage shows the empty state.
                            if (mTotalPage > mPage) {
                                mPage++
                                getView()?.pageBusShopListSuccess(this, false)
                            } else if (mTotalPage == mPage) {
                                getView()?.pageBusShopListSuccess(this, true)
                            } else if (mTotalPage == 1) {
                                getView()?.showEmpty()
                            } else {
                                // 服务器端总页数小于当前请求的页数
                                getView()?.showEmpty()
                            }
                        } else {
                            getView()?.pageBusShopListFail(msg)
                        }
                    }
                }
            }
        }
    }
}
