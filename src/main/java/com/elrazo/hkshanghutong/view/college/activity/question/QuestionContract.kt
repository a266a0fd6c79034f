/*
 * Defines the calls between the question list screen and its presenter. The presenter sends a
 * getQuestionType request and reports back through the success, fail or empty callbacks, reading
 * getLoadType to pick the page.
 */
package com.elrazo.hkshanghutong.view.college.activity.question

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.college.QuestionTypeInfoResponse

interface QuestionContract {
    interface View : MvpView {
        fun getQuestionTypeSuccess(it: QuestionTypeInfoResponse.QuestionTypeInfo, isLastPage: Boolean)
        fun getQuestionTypeFail(msg: String?)
        fun getLoadType(): Int
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun getQuestionType(showLoading: Boolean)
    }
}
