/*
 * Defines the calls between the activity list screen and its presenter. The view also supplies the
 * request's business filters and the current load type.
 */
package com.elrazo.hkshanghutong.view.exercise.activity.exercise

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse

interface ExerciseListContract {

    interface View : MvpView {

        /**
         * isLast is true when the delivered page is the final one.
         */
        fun getActiveListSuccess(it: ActiveListResponse.ActivateListInfo, isLast: Boolean)

        fun getActiveListFail(msg: String?)

        fun getBusType(): String?

        fun getBusCode(): String?

        fun getLoadType(): Int

        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {

        fun getActiveList(isShowDialog: Boolean)

    }

}
