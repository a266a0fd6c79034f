/*
 * Presenter for the rate-detail view; its body adds nothing beyond the base presenter.
 */
package com.elrazo.hkshanghutong.view.payment.activity.collect.ratedetail

import com.elrazo.hkshanghutong.base.BasePresenter

class RateDetailPresenter : BasePresenter<RetaDetailContract.View>(), RetaDetailContract.Presenter{

}
