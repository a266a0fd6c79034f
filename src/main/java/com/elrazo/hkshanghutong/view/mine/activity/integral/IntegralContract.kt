/*
 * Empty view and presenter contracts that tie IntegralActivity to IntegralPresenter.
 */
package com.elrazo.hkshanghutong.view.mine.activity.integral

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 * title: 积分明细
 */

interface IntegralContract {

    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }
}
