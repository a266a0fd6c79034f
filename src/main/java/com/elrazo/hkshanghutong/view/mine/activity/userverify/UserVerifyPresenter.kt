/*
 * Presenter that adds nothing to the base class.
 */
package com.elrazo.hkshanghutong.view.mine.activity.userverify

import com.elrazo.hkshanghutong.base.BasePresenter

class UserVerifyPresenter : BasePresenter<UserVerifyContract.View>(), UserVerifyContract.Presenter {
}
