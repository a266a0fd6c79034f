/*
 * Presenter for the statistics screen; it adds nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.sytj

import com.elrazo.hkshanghutong.base.BasePresenter

class SytjPresenter : BasePresenter<SytjContract.View>(), SytjContract.Presenter {
}
