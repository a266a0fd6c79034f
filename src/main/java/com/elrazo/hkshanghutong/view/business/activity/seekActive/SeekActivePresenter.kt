/*
 * Presenter for the active list screen; it adds nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.business.activity.seekActive

import com.elrazo.hkshanghutong.base.BasePresenter

class SeekActivePresenter : BasePresenter<SeekActiveContract.View>(),
    SeekActiveContract.Presenter {
}
