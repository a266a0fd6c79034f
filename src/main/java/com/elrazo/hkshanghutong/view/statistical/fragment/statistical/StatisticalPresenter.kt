/*
 * Empty presenter for the statistics screen; all its behavior comes from BasePresenter.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.statistical

import com.elrazo.hkshanghutong.base.BasePresenter

class StatisticalPresenter : BasePresenter<StatisticalContract.View>(), StatisticalContract.Presenter
