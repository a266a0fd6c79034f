/*
 * Presenter for the detail screen; it adds nothing to its base class.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.detail

import com.elrazo.hkshanghutong.base.BasePresenter

class PayManageDetailPresenter : BasePresenter<PayManageDetailContract.View>(), PayManageDetailContract.Presenter
