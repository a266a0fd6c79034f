/*
 * Binds the base presenter to the contract view, adding no behaviour.
 */
package com.elrazo.hkshanghutong.view.quick.activity.collect

import com.elrazo.hkshanghutong.base.BasePresenter

class QuickPayPresenter : BasePresenter<QuickPayContract.View>(), QuickPayContract.Presenter {

}
