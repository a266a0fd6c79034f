/*
 * Presenter with no logic of its own beyond BasePresenter.
 */
package com.elrazo.hkshanghutong.view.report.activity.report

import com.elrazo.hkshanghutong.base.BasePresenter

class ReportPresenter : BasePresenter<ReportContract.View>(), ReportContract.Presenter
