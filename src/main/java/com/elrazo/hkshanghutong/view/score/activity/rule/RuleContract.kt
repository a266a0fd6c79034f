/*
 * Binds the rules view and presenter; both add nothing beyond the MVP base types.
 */
package com.elrazo.hkshanghutong.view.score.activity.rule

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface RuleContract {

    interface View : MvpView

    interface Presenter : MvpPresenter<View>

}
