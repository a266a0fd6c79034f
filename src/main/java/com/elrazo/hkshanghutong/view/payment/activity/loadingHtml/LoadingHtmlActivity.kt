package com.elrazo.hkshanghutong.view.payment.activity.loadingHtml

import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import kotlinx.android.synthetic.main.payment_webview_activity.*

/**
 * Shows the HTML a payment answer carries ("LOAD_HTML_DATA", e.g. the card sign-up page that
 * must be passed before the first payment) and lets its scripts and forms run.
 */
class LoadingHtmlActivity : BackBaseActivity<LoadingHtmlContract.View, LoadingHtmlPresenter>(), LoadingHtmlContract.View {

    override fun getLayoutID(): Int = R.layout.payment_webview_activity

    override fun getChildPresent(): LoadingHtmlPresenter = LoadingHtmlPresenter()

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("银联开通")
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Pages the HTML submits to open in this view.
        webView.webViewClient = WebViewClient()
        val html = mReceiverData?.getString("LOAD_HTML_DATA") ?: ""
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
