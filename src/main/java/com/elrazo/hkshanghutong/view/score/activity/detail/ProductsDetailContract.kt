/*
 * Pairs a detail view that adds nothing to MvpView with a presenter that must provide operOrder.
 */
package com.elrazo.hkshanghutong.view.score.activity.detail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface ProductsDetailContract{
    interface View :MvpView{

    }

    interface Presenter : MvpPresenter<View>{
        fun operOrder()
    }
}
