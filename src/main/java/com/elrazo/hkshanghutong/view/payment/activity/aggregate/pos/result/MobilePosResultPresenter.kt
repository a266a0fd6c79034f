/*
 * Presenter for the POS result screen, adding nothing beyond what BasePresenter provides.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.result

import com.elrazo.hkshanghutong.base.BasePresenter

class MobilePosResultPresenter:BasePresenter<MobilePosResultContract.View>(),MobilePosResultContract.Presenter{
}
