/*
 * Pairs the industry list screen with its presenter: the presenter runs queryMerCustomType and
 * reports back through the View's success or failure callback.
 */
package com.elrazo.hkshanghutong.view.report.activity.industry

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.MerCustomTypeResponse

interface IndustryContract {

    interface Presenter : MvpPresenter<View> {

        fun queryMerCustomType()
    }

    interface View : MvpView {

        fun queryMerCustomTypeSuccess(it: MerCustomTypeResponse.MerCustomTypeInfo)

        fun queryMerCustomTypeFail(msg: String?)
    }
}
