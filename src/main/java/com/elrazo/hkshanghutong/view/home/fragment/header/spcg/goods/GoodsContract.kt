/*
 * Defines the goods list contract: the presenter fetches pages of goods and reports a page, an
 * error or an empty state back to the view.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.spcg.goods

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.GoodsResponse

interface GoodsContract {

    interface View : MvpView {
        /**
         * 请求商品列表成功
         */
        fun getShopListSuccess(info: GoodsResponse.GoodsInfo, isLastPage: Boolean)

        /**
         * 请求商品列表失败
         */
        fun getShopListFail(msg: String?)

        /**
         * Lets the presenter ask which kind of load is running before it picks the page to
         * request.
         */
        fun getLoadType():Int

        /**
         * 显示空布局
         */
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {

        /**
         * 获取商品列表
         */
        fun getShopList(showLoading: Boolean)
    }

}
