/*
 * Presenter for the trim page, adding nothing to the base presenter.
 */
package com.elrazo.hkshanghutong.view.service.fragment.trimPage

import com.elrazo.hkshanghutong.base.BasePresenter

class TrimPagePresenter : BasePresenter<TrimPageContract.View>(), TrimPageContract.Presenter {
}
