/*
 * Empty MVP contract that binds the phone-login screen to its presenter and adds no methods.
 */
package com.elrazo.hkshanghutong.view.user.activity.login.loginPhone

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface LoginPhoneContract {
    interface View : MvpView{

    }

    interface Presenter : MvpPresenter<View>{

    }
}
