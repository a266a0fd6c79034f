/*
 * Declares empty presenter and view contracts for the check result screen.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merCheckResult

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface MerCheckResultContract {
    interface Presenter: MvpPresenter<View> {

    }

    interface View: MvpView {

    }
}
