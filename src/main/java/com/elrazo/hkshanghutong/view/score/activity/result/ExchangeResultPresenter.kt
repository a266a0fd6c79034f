/*
 * Presenter for the exchange-result screen, adding nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.score.activity.result

import com.elrazo.hkshanghutong.base.BasePresenter

class ExchangeResultPresenter : BasePresenter<ExchangeResultContract.View>(), ExchangeResultContract.Presenter
