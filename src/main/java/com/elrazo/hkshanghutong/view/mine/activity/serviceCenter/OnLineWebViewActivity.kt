/*
 * Hosts a WebView that loads the URL passed in the launching bundle under "REDIRECT_URL" and keeps
 * that URL as the reference origin for geolocation prompts and script callbacks. initData stores
 * loadedUrl, configures the WebView through initWebView, then loads the page and exposes JSHook to
 * page script as "JSView". Page titles that look like plain text replace the action bar title.
 * When page script calls JSView.callback, the hook moves to the UI thread, checks that the page
 * now shown has the same origin as loadedUrl, posts a PaymentWebViewEvent and closes the screen.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter

import android.graphics.Bitmap
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.event.PaymentWebViewEvent
import com.elrazo.hkshanghutong.utils.AppUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.widgets.WebViewForScroll

/**
 * 在线客服
 */
class OnLineWebViewActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>(), MvpView{


    /**
     * web chrome client
     */
    private val webChromeClient = object : WebChromeClient() {
        // Returning false leaves the alert to the WebView's default handling.
        override fun onJsAlert(webView: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return false
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A title such as "Help" replaces the bar title, while one containing "http", as when
            // a page has no title and the URL is reported, keeps the "在线客服" title set in initData.
            if (!StringUtils.isEmpty(title) && title != null && !title.contains("http")) {
                setActionBarCommonTitle(title)
            }
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            // Location is granted only when the requesting origin matches the loaded page's
            // origin, and the false retain flag means the answer is not remembered, so each prompt
            // is decided again.
            callback?.invoke(origin, isLoadedOrigin(origin), false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }
    /**
     * web view client
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        }

        override fun onPageFinished(view: WebView?, url: String) {

        }

        // Defers to the base class, so link navigation stays inside this WebView.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    private var qrCodeUrl: String = ""

    /**
     * Null until initData runs, and it is the reference for every isLoadedOrigin check.
     */
    private var loadedUrl: String? = null

    private fun isLoadedOrigin(url: String?) = AppUtils.isSameOrigin(url, loadedUrl)

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("在线客服")
        var redirectUrl = mReceiverData?.getString("REDIRECT_URL")
        // Stored before the page loads so that geolocation prompts and callbacks during the first
        // load already have an origin to compare against.
        loadedUrl = redirectUrl
        initWebView()
        val mWvScroll =  findViewById<WebViewForScroll>(R.id.webView)
        mWvScroll?.loadUrl(redirectUrl!!)
        // Page script reaches the methods of JSHook as JSView.callback() and
        // JSView.callback(json).
        mWvScroll?.addJavascriptInterface(JSHook(), "JSView")
    }


    /**
     * 初始化webview
     */
    private fun initWebView() {
        // Clients and settings are applied here because initData loads the page right after this
        // call.
        val wvActivityBill = findViewById<WebViewForScroll>(R.id.webView)
        wvActivityBill.webChromeClient = webChromeClient
        wvActivityBill.webViewClient = webViewClient
        val webSettings = wvActivityBill.settings
        webSettings.javaScriptEnabled = true
        // Every load fetches from the network instead of any HTTP cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        // The whole user agent is replaced, so pages see only "JFT_Android" and not the default
        // WebView agent.
        webSettings.userAgentString = "JFT_Android"
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.supportMultipleWindows()
        webSettings.allowContentAccess = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // Together with loadWithOverviewMode, the page uses a wide viewport that is zoomed out to
        // fit the screen width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        webSettings.setGeolocationEnabled(true)
    }

    /**
     * js与安卓交互
     */
    inner class JSHook {
        /**
         * Methods called from JavaScript run on a WebView background thread, so the view lookup,
         * event send and finish are posted with runOnUiThread.
         */
        @JavascriptInterface
        fun callback() {
            LogUtils.d("callback========", "Json")
            runOnUiThread {
                // The check uses the URL of the page currently shown; if the user has moved to a
                // page of another origin, the call does nothing.
                if (isLoadedOrigin(findViewById<WebViewForScroll>(R.id.webView)?.url)) {
                    val event = PaymentWebViewEvent()
                    event.code = 22210
                    // Without an argument the event carries an empty callbackJson, and it uses the
                    // same code as the one-argument overload.
                    event.callbackJson = ""
                    sendEvent(event)
                    finish()
                }
            }
        }

        /**
         * A call with one string argument arrives here and passes that string through unchanged as
         * callbackJson.
         */
        @JavascriptInterface
        fun callback(callbackJson: String) {
            LogUtils.d("callback========", callbackJson)
            runOnUiThread {
                if (isLoadedOrigin(findViewById<WebViewForScroll>(R.id.webView)?.url)) {
                    val event = PaymentWebViewEvent()
                    event.code = 22210
                    event.callbackJson = callbackJson
                    sendEvent(event)
                    finish()
                }
            }
        }
    }

    /**
     * No presenter is needed, since the screen only shows web content.
     */
    override fun getChildPresent(): BasePresenter<MvpView>? {
        return null
    }

    override fun getLayoutID(): Int {
        return R.layout.payment_webview_activity
    }
}
