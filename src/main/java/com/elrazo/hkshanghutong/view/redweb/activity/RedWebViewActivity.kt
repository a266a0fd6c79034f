/*
 * Shows the red-packet page in a WebView that initView sets up, with no presenter behind the
 * screen. The page's title replaces the action bar title. The page can close the screen through
 * the bridge object "JSView". The back key walks the page's own history before it leaves the
 * screen.
 */
package com.elrazo.hkshanghutong.view.redweb.activity

import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.AppUtils
import com.elrazo.hkshanghutong.widgets.WebViewForScroll

/**
 * 红包: the red-packet H5 page. Opened with "webUrl" (the page with the token appended) and
 * "source" ("0" from the home pop-up or a push, "1" from the red-packet list or the notices).
 */
class RedWebViewActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID(): Int {
        return R.layout.redweb_activity_red_webview
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("红包")
        val webView = findViewById<WebViewForScroll>(R.id.webView)
        val webSettings = webView.settings
        // The page sees the default agent string followed by "; PartnerApp/" and the app's version
        // name.
        webSettings.userAgentString = webSettings.userAgentString + "; PartnerApp/" + AppUtils.getVersionName(this)
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Titles that contain "http" are skipped, so a page whose title is still its
                // address does not replace the last title shown.
                if (!title.isNullOrBlank() && !title.contains("http")) {
                    setActionBarCommonTitle(title)
                }
            }
        }
        webView.addJavascriptInterface(JSHook(), "JSView")
        val url = mReceiverData?.getString("webUrl")
        // With no webUrl in the received data the WebView stays blank.
        if (!url.isNullOrBlank()) {
            webView.loadUrl(url)
        }
    }

    inner class JSHook {
        /**
         * The page closes this screen through window.JSView.callback().
         */
        @JavascriptInterface
        fun callback() {
            // Methods marked @JavascriptInterface run on a WebView background thread, so finish is
            // posted to the UI thread.
            runOnUiThread { finish() }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val webView = findViewById<WebViewForScroll>(R.id.webView)
        // Back first steps through the page history. Only when none is left does the key reach the
        // activity and close it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
