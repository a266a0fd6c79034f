package com.elrazo.hkshanghutong.view.payment.activity.scanpay.web

import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import kotlinx.android.synthetic.main.payment_webview_activity.*

/**
 * The payment page of a scan-to-pay order ("web_url", title "web_title" when not empty). With
 * "isClose" the back keys close the page at once instead of stepping back through its history.
 */
class ScanPayWebViewActivity : BackBaseActivity<ScanPayWebViewContract.View, ScanPayWebViewPresenter>(), ScanPayWebViewContract.View {

    private var isClose = false

    override fun getLayoutID(): Int = R.layout.payment_webview_activity

    override fun getChildPresent(): ScanPayWebViewPresenter = ScanPayWebViewPresenter()

    override fun initData() {
        super.initData()
        val title = mReceiverData?.getString("web_title")
        setActionBarCommonTitle(if (title.isNullOrEmpty()) "付款" else title)
        isClose = mReceiverData?.getBoolean("isClose", false) ?: false
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(mReceiverData?.getString("web_url") ?: "")
    }

    override fun onBackPressed() {
        if (!isClose && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
