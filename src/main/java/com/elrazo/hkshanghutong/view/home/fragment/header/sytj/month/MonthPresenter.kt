/*
 * Binds this contract's view type to the shared base presenter, adding nothing.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.sytj.month

import com.elrazo.hkshanghutong.base.BasePresenter

class MonthPresenter : BasePresenter<MonthContract.View>(), MonthContract.Presenter
