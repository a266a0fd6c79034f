/*
 * Declares the view and presenter pair for the joined-activities list: the presenter fetches pages
 * and reports success, failure or an empty state.
 */
package com.elrazo.hkshanghutong.view.exercise.activity.joinExercise

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.exercise.PageOfficeParticipationActiveDetailResponse

/**
 * desc: 我的活动
 */
interface MyJoinExerciseContract {

    interface View : MvpView {
        /**
         * 获取我的活动成功
         */
        fun pageOfficeParticipationActiveDetailSuccess(it: PageOfficeParticipationActiveDetailResponse.PageOfficeParticipationActiveDetailInfo, b: Boolean)

        fun pageOfficeParticipationActiveDetailFail(msg: String?)

        /**
         * The presenter keeps its page number only when this returns 3.
         */
        fun getLoadType(): Int

        fun showEmpty()

    }


    interface Presenter : MvpPresenter<View> {

        fun pageOfficeParticipationActiveDetail(b: Boolean)
    }
}
