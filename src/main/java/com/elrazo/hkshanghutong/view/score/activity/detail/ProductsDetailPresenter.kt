/*
 * Binds the detail contract to BasePresenter. ProductsDetailActivity creates it in
 * getChildPresent.
 */
package com.elrazo.hkshanghutong.view.score.activity.detail

import com.elrazo.hkshanghutong.base.BasePresenter

class ProductsDetailPresenter : BasePresenter<ProductsDetailContract.View>(), ProductsDetailContract.Presenter {
    override fun operOrder() {
    }
}
