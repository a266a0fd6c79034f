/*
 * Presenter that adds nothing to BasePresenter; it only binds the result contract.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.result

import com.elrazo.hkshanghutong.base.BasePresenter

class AddCardBagResultPresenter : BasePresenter<AddCardBagResultContract.View>
(), AddCardBagResultContract.Presenter {

}
