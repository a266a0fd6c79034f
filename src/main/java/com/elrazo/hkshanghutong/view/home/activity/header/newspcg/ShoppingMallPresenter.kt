/*
 * Drives the shopping mall screen. It builds three requests from the shared params: the paged
 * product list, the banner and the product types. Each is signed by the view and sent without a
 * loading indicator, and each response type handled in dealResult matches one of them. Product
 * paging lives in mPage. pageProductList resets it to 1 unless the view's loadType is 3, and
 * dealResult advances it after each successful page that still has pages after it.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ProductTypeListResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingGoodsResponse
import com.elrazo.hkshanghutong.model.remote.ApiResposity

class ShoppingMallPresenter : BasePresenter<ShoppingMallContract.View>(),ShoppingMallContract.Presenter{
    /**
     * Next page to request. It starts at 1 and is only advanced by a successful product response
     * that still has more pages.
     */
    private var mPage: Int = 1
    private var mPageSize: Int = 10

    override fun pageProductList() {
        // load type 3 keeps the current page for loading more
        if(getView()?.loadType != 3) {
            mPage = 1
        }

        val params = getParams()
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        // The name and type filters come straight from the view and may be null.
        params["productName"] = getView()?.productName
        params["productTypeUid"] = getView()?.productTypeUid
        val service: ApiResposity = getService()

        doRequest(observable = service.pageProductList(getView()?.getSignParams(params)!!), showLoading = false)
    }

    override fun bannerMould() {
        val params = getParams()
        params["confFlag"] = "5"
        val service: ApiResposity = getService()

        doRequest(observable = service.bannerMould(getView()?.getSignParams(params)!!), showLoading = false)
    }

    override fun getProductTypeList() {
        val service: ApiResposity = getService()

        doRequest(observable = service.getProductTypeList(getView()?.getSignParams(getParams())!!), showLoading = false)
    }

    override fun dealResult(response: BaseResponse<*>) {
        // The type list checks the code inside data, not the outer response code. A null data body
        // here produces no view callback at all.
        if (response is ProductTypeListResponse) {
            val data: ProductTypeListResponse.ProductTypeListInfo? = response.data
            when {
                data != null -> {
                    if (data.code == "0000") {
                        getView()?.getProductTypeListResponseSuccess(data)
                    } else {
                        getView()?.getProductTypeListResponseFail(data.msg)
                    }
                }
            }
        }else if (response is BannerMouldResponse){
            val data: BannerMouldResponse.BannerMouldInfo? = response.data
            when {
                // A null data body is reported to the view as a failure.
                data != null -> {
                        // Unlike the type list, success here is judged by the outer response code.
                        if (response.code == "0000") {
                            getView()?.bannerMouldSuccess(data)
                        } else {
                            getView()?.bannerMouldFail(data.msg)
                        }
                    }
                else -> getView()?.bannerMouldFail("")
            }
        }else if (response is ShoppingGoodsResponse){
            val data: ShoppingGoodsResponse.GoodsInfo? = response.data
            when {
                data != null -> {
                    when {
                        response.code == "0000" -> {
                            // A missing totalPage counts as 1. Example: totalPage 3 and mPage 1
                            // give mPage 2 and isLast false. Example: totalPage 2 and mPage 2 give
                            // isLast true, with mPage unchanged.
                            val totalPage = response.data?.totalPage ?: 1
                            if (totalPage > mPage) {
                                mPage++
                                getView()?.shoppingGoodsResponseSuccess(data,false)
                            } else if (totalPage == mPage) {
                                getView()?.shoppingGoodsResponseSuccess(data,true)
                            } else if (totalPage == 1) {
                                getView()?.showEmpty()
                            } else {
                                getView()?.showEmpty()
                            }
                        }
                        else -> getView()?.shoppingGoodsResponseFail(data.msg)
                    }
                }
                else -> getView()?.shoppingGoodsResponseFail("")
            }
        }
    }
}
