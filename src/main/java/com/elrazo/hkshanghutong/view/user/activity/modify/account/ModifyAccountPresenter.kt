/*
 * Presenter for the account screen that adds nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.user.activity.modify.account

import com.elrazo.hkshanghutong.base.BasePresenter

class ModifyAccountPresenter : BasePresenter<ModifyAccountContract.View>(), ModifyAccountContract.Presenter{


}
