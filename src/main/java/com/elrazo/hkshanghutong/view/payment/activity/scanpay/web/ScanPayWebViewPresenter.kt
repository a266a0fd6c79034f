package com.elrazo.hkshanghutong.view.payment.activity.scanpay.web

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * All behaviour comes from BasePresenter; the page itself talks to the payment site.
 */
class ScanPayWebViewPresenter : BasePresenter<ScanPayWebViewContract.View>(), ScanPayWebViewContract.Presenter
