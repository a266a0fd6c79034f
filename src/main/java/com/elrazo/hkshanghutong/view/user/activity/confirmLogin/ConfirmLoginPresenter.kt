/*
 * Presenter for the confirm-login screen; it adds nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.user.activity.confirmLogin

import com.elrazo.hkshanghutong.base.BasePresenter

class ConfirmLoginPresenter : BasePresenter<ConfirmLoginContract.View>(), ConfirmLoginContract.Presenter {
}
