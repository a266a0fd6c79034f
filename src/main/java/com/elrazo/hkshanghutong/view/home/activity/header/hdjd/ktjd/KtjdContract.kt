/*
 * Declares the view and presenter roles pairing the activity with its presenter.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdjd.ktjd

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface KtjdContract {

    interface View : MvpView

    interface Presenter : MvpPresenter<View>
}
