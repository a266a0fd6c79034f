/*
 * Contract for the nickname screen: the presenter pulls the new name from the view and reports the
 * outcome through one of the two result callbacks.
 */
package com.elrazo.hkshanghutong.view.mine.activity.userInfo.changeUsername

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.user.UserResponse

interface ChangeUsernameContract {
    interface View : MvpView {
        fun UserResponseSuccess(it: UserResponse.UserInfo)
        fun UserResponseFail(msg: String?)
        fun getNickName(): String
    }

    interface Presenter : MvpPresenter<View> {
        fun changeNickName()
    }
}
