/*
 * Binds this contract's view type to the shared base presenter, adding nothing.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.sytj.today

import com.elrazo.hkshanghutong.base.BasePresenter

class TodayPresenter : BasePresenter<TodayContract.View>(), TodayContract.Presenter
