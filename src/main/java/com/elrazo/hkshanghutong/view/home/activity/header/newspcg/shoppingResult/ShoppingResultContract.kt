/*
 * MVP contract for the order result screen; its view and presenter add no methods.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingResult

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface ShoppingResultContract{

    interface View: MvpView{

    }

    interface Presenter: MvpPresenter<View>{

    }
}
