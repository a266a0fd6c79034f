/*
 * Sets the contract for the shopping-cart screen: the presenter pulls the load mode, codes and
 * quantity from the view, then reports cart pages and cart edits back through its callbacks.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.spcg.shopping

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.OperCartOrderResponse
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse

interface ShoppingContract {
    interface View : MvpView {
        fun getCartOrderSuccess(info: ShoppingResponse.ShoppingInfo, isLastPage: Boolean)
        /**
         * In the fragment, 1 is a plain load, 2 is pull to refresh and 3 is load more.
         */
        fun getLoadType(): Int
        fun getCartOrderFail(msg: String?)
        fun operCartOrderSuccess(info: OperCartOrderResponse.OperCartOrderInfo)
        fun operCartOrderFail(msg: String?)
        fun showEmpty()
        fun getProductCode(): String
        fun getActualCnt(): String
        fun getCartOrderCode(): String
    }

    interface Presenter : MvpPresenter<View> {
        fun getCartOrder(isShowLoading: Boolean)
        fun operCartOrder(operType: String, isShowLoading: Boolean)
    }
}
