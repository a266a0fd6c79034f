/*
 * Adds nothing to BasePresenter; the activity's getChildPresent returns null.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdjd.dbjd

import com.elrazo.hkshanghutong.base.BasePresenter

class DbjdPresenter : BasePresenter<DbjdContract.View>(), DbjdContract.Presenter
