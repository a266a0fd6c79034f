/*
 * Supplies the detail screen's presenter with only what BasePresenter provides.
 */
package com.elrazo.hkshanghutong.view.common.activity.rise.detail

import com.elrazo.hkshanghutong.base.BasePresenter

class RiseDetailPresenter : BasePresenter<RiseDetailContract.View>(), RiseDetailContract.Presenter {
}
