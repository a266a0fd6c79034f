/*
 * Fetches products page by page for the search view. The page resets to 1 unless the view reports
 * load type 3. The page, size and product name are sent as signed parameters. mPage advances only
 * after a reply showing that more pages remain.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.searchShopping

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingGoodsResponse

class ShoppingMallSearchPresenter: BasePresenter<ShoppingMallSearchContract.View>(), ShoppingMallSearchContract.Presenter{

    private var mPage = 1
    private var mPageSize = 20

    override fun pageProductList() {
        if (getView()?.getLoadType() != 3) {// 下拉刷新、模糊搜索等
            mPage = 1
        }

        val map = params
        map.put("pageIndex", mPage.toString())
        map.put("pageSize", mPageSize.toString())
        map.put("productName", getView()?.getProductName())

        doRequest(service.pageProductList(getView()?.getSignParams(map)!!), false)

    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {

            is ShoppingGoodsResponse-> {
                response.data?.let {
                    if (response.code == "0000") {
                        // Example: with totalPage 3, mPage 1 becomes 2 on a non-last page. A later
                        // request at mPage 3 matches totalPage and is reported as the last page. A
                        // totalPage below mPage shows the empty state.
                        val totalPage = response.data?.totalPage ?: 1
                        if (totalPage > mPage) {
                            mPage += 1
                            getView()?.shoppingGoodsResponseSuccess(it, false)
                        } else if (totalPage == mPage) {
                            getView()?.shoppingGoodsResponseSuccess(it, true)
                        } else if (totalPage == 1) {// 空页面
                            getView()?.showEmpty()
                        } else {// 空页面
                            getView()?.showEmpty()
                        }
                    } else {
                        // Any code other than "0000" passes the data's message to the view as a
                        // failure.
                        getView()?.shoppingGoodsResponseFail(it.msg)
                    }
                }
            }

        }
    }
}
