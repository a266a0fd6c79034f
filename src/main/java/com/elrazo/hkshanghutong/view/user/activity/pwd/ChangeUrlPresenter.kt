/*
 * Empty presenter, bound to ChangeUrlActivity only through getChildPresent.
 */
package com.elrazo.hkshanghutong.view.user.activity.pwd

import com.elrazo.hkshanghutong.base.BasePresenter

class ChangeUrlPresenter : BasePresenter<ChangeUrlContract.View>(), ChangeUrlContract.Presenter {

}
