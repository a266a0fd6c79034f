/*
 * Defines the question-list MVP contract: the view supplies the type id and load type and receives
 * a page, a failure message or an empty signal, and the presenter fetches pages.
 */
package com.elrazo.hkshanghutong.view.college.activity.detail.question

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.college.QuestionInfoResponse

interface QuestionDetailContract {
    interface View :MvpView{
        fun getQuestionTypeId():String?
        fun getQuestionInfoSuccess(it: QuestionInfoResponse.QuestionInfo,isLastPage:Boolean)
        fun getQuestionInfoFail(msg: String?)
        fun getLoadType():Int
        fun showEmpty()
    }
    interface Presenter :MvpPresenter<View>{
        fun getQuestionInfo(loadSuccess:Boolean)
    }
}
