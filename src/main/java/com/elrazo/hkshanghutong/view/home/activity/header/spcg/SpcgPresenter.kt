/*
 * A presenter with no behaviour of its own; all of it comes from BasePresenter.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.spcg

import com.elrazo.hkshanghutong.base.BasePresenter

class SpcgPresenter : BasePresenter<SpcgContract.View>(), SpcgContract.Presenter {

}
