/*
 * Adds nothing to BasePresenter; the activity's getChildPresent returns null.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdjd.ktjd

import com.elrazo.hkshanghutong.base.BasePresenter

class KtjdPresenter : BasePresenter<KtjdContract.View>(), KtjdContract.Presenter
