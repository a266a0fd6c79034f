/*
 * Presenter for the school video screen, adding nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.college.activity.detail.schoolVideo

import com.elrazo.hkshanghutong.base.BasePresenter

class SchoolVideoDetailPresenter : BasePresenter<SchoolVideoDetailContract.View>(),SchoolVideoDetailContract.Presenter
