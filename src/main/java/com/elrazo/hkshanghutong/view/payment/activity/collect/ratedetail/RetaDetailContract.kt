/*
 * Pairs an empty presenter interface with an empty view interface, so both carry only the base MVP
 * members.
 */
package com.elrazo.hkshanghutong.view.payment.activity.collect.ratedetail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 *  description : 契约类
 */
interface RetaDetailContract {

    interface Presenter : MvpPresenter<View> {
    }

    interface View : MvpView {
    }
}
