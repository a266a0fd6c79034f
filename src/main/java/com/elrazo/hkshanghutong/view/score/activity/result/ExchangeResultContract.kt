/*
 * Binds the exchange-result view and presenter; both add nothing beyond the MVP base types.
 */
package com.elrazo.hkshanghutong.view.score.activity.result

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface ExchangeResultContract {

    interface View : MvpView

    interface Presenter : MvpPresenter<View>

}
