/*
 * Pairs the product-detail view with its presenter. The view supplies the product and cart-order
 * codes and receives success or failure for the detail load and for adding to the cart. The
 * presenter exposes those two requests.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.spxq

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.OperCartOrderResponse.OperCartOrderInfo
import com.elrazo.hkshanghutong.model.data.home.SpxqResponse.SpxqInfo

interface SpxqContract {
    interface View : MvpView {
        fun getProductCode(): String?

        fun getShopDetailSuccess(it: SpxqInfo)

        fun getShopDetailFail(msg: String?)

        fun getCartOrderCode(): String

        fun operCartOrderSuccess(it: OperCartOrderInfo)

        fun operCartOrderFail(msg: String?)

    }

    interface Presenter : MvpPresenter<View> {

        fun getShopDetail()

        fun operCartOrder(actualCnt: String)

    }
}
