/*
 * Presenter for the yesterday screen with no behavior beyond BasePresenter.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.sytj.yesterday

import com.elrazo.hkshanghutong.base.BasePresenter

class YesterdayPresenter : BasePresenter<YesterdayContract.View>(), YesterdayContract.Presenter {
}
