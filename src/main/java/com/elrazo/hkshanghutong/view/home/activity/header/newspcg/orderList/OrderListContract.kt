/*
 * Declares the order list view and presenter roles, adding no members to the base ones.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.orderList

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface OrderListContract {
    interface View : MvpView

    interface Presenter : MvpPresenter<View>
}
