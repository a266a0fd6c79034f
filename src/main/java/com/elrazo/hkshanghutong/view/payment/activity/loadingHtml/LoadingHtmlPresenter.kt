/*
 * Presenter for the loading-HTML screen that adds nothing beyond BasePresenter.
 */
package com.elrazo.hkshanghutong.view.payment.activity.loadingHtml

import com.elrazo.hkshanghutong.base.BasePresenter

class LoadingHtmlPresenter : BasePresenter<LoadingHtmlContract.View>(),
    LoadingHtmlContract.Presenter {

}
