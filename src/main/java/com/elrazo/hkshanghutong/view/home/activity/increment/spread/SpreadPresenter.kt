/*
 * Presenter for the promotion screen, adding nothing beyond BasePresenter's behavior.
 */
package com.elrazo.hkshanghutong.view.home.activity.increment.spread

import com.elrazo.hkshanghutong.base.BasePresenter

class SpreadPresenter :BasePresenter<SpreadContract.View>(), SpreadContract.Presenter {
}
