/*
 * Pairs the second-level screen with its presenter; besides the success and failure callbacks, the
 * View supplies the customer code that queryMerMccType sends with its request.
 */
package com.elrazo.hkshanghutong.view.report.activity.industry.second

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.MerMccTypeResponse

interface IndustrySecondContract {

    interface Presenter : MvpPresenter<View> {

        fun queryMerMccType()
    }

    interface View : MvpView {

        fun queryMerMccTypeSuccess(it: MerMccTypeResponse.MerMccTypeInfo)

        fun queryMerMccTypeFail(msg: String?)

        fun getCustomCode(): String?
    }
}
