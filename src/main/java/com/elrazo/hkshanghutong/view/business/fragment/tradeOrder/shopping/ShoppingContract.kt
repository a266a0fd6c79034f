/*
 * Declares view and presenter interfaces that add nothing to the MVP base types.
 */
package com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.shopping

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface ShoppingContract {
    interface View: MvpView{
    }
    interface Presenter: MvpPresenter<View>{
    }
}
