/*
 * Defines what the product-detail screen and its presenter ask of each other. The view supplies
 * the product id and cart order code and receives either the loaded details or a failure message.
 * The presenter offers one fetch.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingDetails

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingDetailsResponse

interface ShoppingMallDetailsContract  {
    interface View : MvpView{
        fun getShoppingDetailsResponseSuccess(it: ShoppingDetailsResponse.ShoppingDetailsInfo)
        fun getShoppingDetailsResponseFail(msg:String?)
        fun getProductUid():String
        fun getCartOrderCode():String
    }

    interface Presenter : MvpPresenter<View>{
        fun getProductDetail()
    }

}
