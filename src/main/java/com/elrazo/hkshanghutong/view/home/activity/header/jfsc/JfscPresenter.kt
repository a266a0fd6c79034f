/*
 * Presenter with no behaviour beyond its base class and the contract interface.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.jfsc

import com.elrazo.hkshanghutong.base.BasePresenter

class JfscPresenter : BasePresenter<JfscContract.View>(), JfscContract.Presenter {
}
