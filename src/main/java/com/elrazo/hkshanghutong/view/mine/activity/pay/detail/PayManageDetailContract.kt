/*
 * Declares the view and presenter pair for the detail screen; neither adds any members.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.detail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface PayManageDetailContract {
    interface View: MvpView

    interface Presenter: MvpPresenter<View>
}
