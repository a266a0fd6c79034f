/*
 * Presenter for the shopping tab that inherits all its behavior from BasePresenter.
 */
package com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.shopping

import com.elrazo.hkshanghutong.base.BasePresenter

class ShoppingPresenter: BasePresenter<ShoppingContract.View>() , ShoppingContract.Presenter {
}
