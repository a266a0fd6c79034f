/*
 * Presenter with no members of its own, so all its behaviour comes from BasePresenter.
 */
package com.elrazo.hkshanghutong.view.quick.activity.open

import com.elrazo.hkshanghutong.base.BasePresenter

class OpenQuickPresenter : BasePresenter<OpenQuickContract.View>(), OpenQuickContract.Presenter {
}
