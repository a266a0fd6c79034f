/*
 * Declares the form values the view exposes for validation and the nextProduct callback the
 * presenter calls once next() finds every field acceptable.
 */
package com.elrazo.hkshanghutong.view.report.activity.person.basic

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface BasiceContract {

    interface View : MvpView {
        val address: String
        val businessAddress: String
        val businessScope: String
        val endTime: String
        val identity: String
        val name: String
        val phone: String
        val startTime: String

        fun nextProduct()
    }

    interface Presenter : MvpPresenter<View> {

        fun next()

    }
}
