/*
 * Pairs a view and a presenter type for a loading-HTML screen, without adding any methods.
 */
package com.elrazo.hkshanghutong.view.payment.activity.loadingHtml

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface LoadingHtmlContract {

    interface View : MvpView
    interface Presenter : MvpPresenter<View>

}
