/*
 * Presenter for the check result screen; it adds nothing to the base presenter.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merCheckResult

import com.elrazo.hkshanghutong.base.BasePresenter

class MerCheckResultPresenter: BasePresenter<MerCheckResultContract.View>(), MerCheckResultContract.Presenter {
}
