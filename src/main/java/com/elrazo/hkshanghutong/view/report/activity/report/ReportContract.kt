/*
 * Empty MVP contract binding the report menu's view and presenter types.
 */
package com.elrazo.hkshanghutong.view.report.activity.report

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface ReportContract {
    interface View : MvpView
    interface Presenter : MvpPresenter<View>
}
