/*
 * Pairs the search view, which supplies the load type and search text and shows a page, an empty
 * state or an error, with a presenter that fetches a page on request.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.searchShopping

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingGoodsResponse

interface ShoppingMallSearchContract {

    interface View : MvpView {
        fun getLoadType(): Int?

        fun getProductName(): String?

        fun getProductTypeUid(): String?

        fun shoppingGoodsResponseSuccess(goodsInfo: ShoppingGoodsResponse.GoodsInfo, isLastPage:Boolean)

        fun shoppingGoodsResponseFail(msg: String?)

        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {

        fun pageProductList();
    }

}
