package com.elrazo.hkshanghutong.view.payment.activity.collect.ratedetail

import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import kotlinx.android.synthetic.main.payment_webview_activity.*

/**
 * 交易规则 / 规则说明: shows the rule page given as "webUrl" under the title given as "title".
 */
class RateDetailActivity : BackBaseActivity<RetaDetailContract.View, RateDetailPresenter>(), RetaDetailContract.View {

    override fun getLayoutID(): Int = R.layout.payment_webview_activity

    override fun getChildPresent(): RateDetailPresenter = RateDetailPresenter()

    override fun initData() {
        super.initData()
        setActionBarCommonTitle(mReceiverData?.getString("title") ?: "")
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Links of the rule page open in this view, not in a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(mReceiverData?.getString("webUrl") ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
