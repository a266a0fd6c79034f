/*
 * Presenter with no behaviour beyond what BasePresenter supplies to this screen.
 */
package com.elrazo.hkshanghutong.view.user.activity.login.loginPhone

import com.elrazo.hkshanghutong.base.BasePresenter

class LoginPhonePresenter : BasePresenter<LoginPhoneContract.View>() , LoginPhoneContract.Presenter{
}
