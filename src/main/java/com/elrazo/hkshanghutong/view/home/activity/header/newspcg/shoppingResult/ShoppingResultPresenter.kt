/*
 * Presenter for the order result screen, with no behaviour of its own.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingResult

import com.elrazo.hkshanghutong.base.BasePresenter

class ShoppingResultPresenter : BasePresenter<ShoppingResultContract.View>(){

}
