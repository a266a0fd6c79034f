/*
 * Defines the contract between the mall home screen and its presenter. The presenter issues the
 * type, banner and goods-page requests. The view takes each reply and supplies the load kind,
 * keyword and type uid that the requests need.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ProductTypeListResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingGoodsResponse

interface ShoppingMallContract {
    interface View : MvpView {
        fun getProductTypeListResponseSuccess(it: ProductTypeListResponse.ProductTypeListInfo)
        fun getProductTypeListResponseFail(msg:String?)
        fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo)
        fun bannerMouldFail(msg:String?)
        /**
         * b marks the last page; the screen then turns load-more off and shows the end footer.
         */
        fun shoppingGoodsResponseSuccess(it: ShoppingGoodsResponse.GoodsInfo, b: Boolean)
        fun shoppingGoodsResponseFail(msg:String?)
        fun showEmpty()
        /**
         * Nullable here, though the screen always returns 1, 2 or 3.
         */
        fun getLoadType(): Int?
        fun getProductName(): String?
        fun getProductTypeUid(): String?
    }

    /**
     * The view chains bannerMould and pageProductList: each banner reply, success or failure,
     * triggers one goods page.
     */
    interface Presenter : MvpPresenter<View> {
        fun getProductTypeList()
        fun bannerMould()
        fun pageProductList()
    }
}

// The screen implements the getters above as functions; the presenter reads them as properties.
internal val ShoppingMallContract.View.loadType get() = getLoadType()
internal val ShoppingMallContract.View.productName get() = getProductName()
internal val ShoppingMallContract.View.productTypeUid get() = getProductTypeUid()
