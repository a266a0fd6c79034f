/*
 * Presenter for the secondary menu screen; it adds nothing to its base presenter.
 */
package com.elrazo.hkshanghutong.view.home.activity.more.level

import com.elrazo.hkshanghutong.base.BasePresenter

class SecondaryMenuPresenter : BasePresenter<SecondaryMenuContract.View>(), SecondaryMenuContract.Presenter {
}
