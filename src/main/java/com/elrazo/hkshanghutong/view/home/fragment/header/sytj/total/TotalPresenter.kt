/*
 * Binds this contract's view type to the shared base presenter, adding nothing.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.sytj.total

import com.elrazo.hkshanghutong.base.BasePresenter

class TotalPresenter : BasePresenter<TotalContract.View>(), TotalContract.Presenter
