/*
 * Presenter for the collect contract that adds nothing beyond what BasePresenter already provides.
 */
package com.elrazo.hkshanghutong.view.pos.activity.collect

import com.elrazo.hkshanghutong.base.BasePresenter

class PosCollectPresenter : BasePresenter<PosCollectContract.View>(), PosCollectContract.Presenter {

}
