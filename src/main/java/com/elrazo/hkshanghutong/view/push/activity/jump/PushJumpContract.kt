/*
 * Pairs a push-routing view, which adds nothing to MvpView, with a presenter that marks a message
 * read.
 */
package com.elrazo.hkshanghutong.view.push.activity.jump

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface PushJumpContract {
    interface View: MvpView {}

    interface  Presenter : MvpPresenter<View> {
        fun readCltOfficeMsg(isShowDialog: Boolean,msgId:String )
    }

}
