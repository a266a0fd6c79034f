/*
 * Shows a web page whose address and title come from the received data, inside a WebView set up by
 * initWebView. initView reads HTML_URL into url and sets the title from HTML_TITLE. initData then
 * sets up the view, loads url and registers JSHook under the name JSView, which lets the page
 * close this screen.
 */
package com.elrazo.hkshanghutong.view.mine.activity.html

import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebSettings

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.AppUtils
import kotlinx.android.synthetic.main.mine_activity_local_html.*

/**
 * title: 本地显示html
 */

class LocalHtmlActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    // Set from HTML_URL in initView. initData unwraps it with !!, so the key must be present
    // before initData runs.
    private var url: String? = ""

    private fun initWebView() {
        val ws = mWebView?.settings
        // Appends an app tag and the current version name to the WebView's default user-agent
        // string.
        ws?.userAgentString = ws?.userAgentString + "; Wangxinxiaodai/" + AppUtils.getVersionName(this)
        // Returning true consumes every long press, so the WebView's default long-press handling
        // does not run.
        mWebView?.setOnLongClickListener { true }
        ws?.setSupportZoom(true)
        ws?.builtInZoomControls = false
        ws?.useWideViewPort = true
        ws?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        ws?.loadWithOverviewMode = true
        ws?.javaScriptEnabled = true
        ws?.savePassword = false
        ws?.saveFormData = true
        ws?.setGeolocationEnabled(true)
        ws?.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }

    override fun initData() {
        super.initData()

        initWebView()

        mWebView?.loadUrl(url!!)
        mWebView?.addJavascriptInterface(JSHook(), "JSView")
    }

    override fun initView() {
        super.initView()

        url = mReceiverData?.getString("HTML_URL")
        setActionBarCommonTitle(mReceiverData?.getString("HTML_TITLE"))
    }


    inner class JSHook {

        @JavascriptInterface
        fun callback() {
            // Runs when page script calls JSView.callback(), and closes this activity.
            finish()
        }
    }


    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID(): Int = R.layout.mine_activity_local_html
}
