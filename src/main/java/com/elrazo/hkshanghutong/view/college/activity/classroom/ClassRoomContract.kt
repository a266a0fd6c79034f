package com.elrazo.hkshanghutong.view.college.activity.classroom

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.college.ClassRoomInfoResponse

interface ClassRoomContract {

    interface View :  MvpView{

        /**
         * isTheEnd is true when the returned page is the last one.
         */
        fun getClassroomInfoSuccess(it: ClassRoomInfoResponse.ClassRoomInfo,isTheEnd:Boolean)

        fun getClassroomInfoFail(msg:String?)

        //展示空view
        fun showEmpty()

        /**
         * 3 keeps the current page; any other value restarts paging at page 1.
         */
        fun getLoadType(): Int
    }

    interface Presenter : MvpPresenter<View> {
        fun getClasssroomInfo(showLoading:Boolean)
    }
}

// The screen implements getLoadType() as a function; the presenter reads it as a property.
internal val ClassRoomContract.View.loadType get() = getLoadType()
