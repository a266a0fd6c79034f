/*
 * Presenter for the amount screen, with no behaviour beyond BasePresenter, because the activity
 * checks and sends the result itself.
 */
package com.elrazo.hkshanghutong.view.payment.activity.collect.set

import com.elrazo.hkshanghutong.base.BasePresenter

class CollectSetAmountPresenter : BasePresenter<CollectSetAmountContract.View>(), CollectSetAmountContract.Presenter
