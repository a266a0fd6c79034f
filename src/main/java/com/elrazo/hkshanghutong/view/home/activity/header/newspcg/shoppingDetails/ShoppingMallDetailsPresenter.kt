/*
 * Fetches one product's details for the detail screen. It adds the view's product id to the
 * request parameters, has the view sign them, and sends the request through doRequest. dealResult
 * then checks the reply's code and calls either the view's success or its failure callback.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingDetails

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingDetailsResponse

class ShoppingMallDetailsPresenter :
    ShoppingMallDetailsContract.Presenter,
    BasePresenter<ShoppingMallDetailsContract.View>() {


    /**
     * 商品详情
     */
    override fun getProductDetail() {
        val params = params
        view?.let {
            // The id is added only while a view is attached.
            params["productUid"] = it.getProductUid()//商品标识
        }
        doRequest(service.getProductDetail(view!!.getSignParams(params)),false)
    }


    override fun dealResult(response: BaseResponse<*>) {
        if(response is ShoppingDetailsResponse){
            response.data?.let {
                // Only code "0000" counts as success, and any other code passes msg to the view. A
                // reply with null data, or of another type, gets no callback at all.
                if(it.code == "0000"){
                    view?.getShoppingDetailsResponseSuccess(it)
                }else{
                    view?.getShoppingDetailsResponseFail(it.msg)
                }
            }
        }
    }

}
