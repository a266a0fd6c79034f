/*
 * Marker contract pairing the relation result view and presenter; neither interface adds methods.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.bindResult

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface RelationResultContract {
    interface View : MvpView

    interface Presenter : MvpPresenter<View>
}
