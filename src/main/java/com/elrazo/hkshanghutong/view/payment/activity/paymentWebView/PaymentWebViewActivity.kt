/*
 * Hosts a payment web page: initData reads REDIRECT_URL from the incoming bundle, asks for
 * location permission, configures the WebView and loads the page. The page reports back through
 * the JSView bridge, whose callback sends a PaymentWebViewEvent and closes the screen. The chrome
 * client keeps the action bar title in step with the page and asks the user before sharing
 * location. As the contract view, the activity handles the presenter's query result by opening the
 * scan result screen or another instance of itself with a new redirect URL.
 */
package com.elrazo.hkshanghutong.view.payment.activity.paymentWebView

import android.Manifest
import android.app.AlertDialog
import android.app.Instrumentation
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.event.PaymentWebViewEvent
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.StringUtils

import kotlinx.android.synthetic.main.payment_webview_activity.*

class PaymentWebViewActivity : BackBaseActivity<PaymentWebViewContract.View, PaymentWebViewPresenter>(), PaymentWebViewContract.View {

    override fun getChildPresent() = PaymentWebViewPresenter()

    // Returned to the presenter by getQrCodeUrl and copied into the result info on success; in
    // this class it keeps its initial empty value.
    private var qrCodeUrl = ""

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("向商户付款")

        // Null when the bundle or key is absent; the !! below then throws, so callers must supply
        // REDIRECT_URL.
        val url = mReceiverData?.getString("REDIRECT_URL")

        initPermission()
        initWebView()

        webView?.loadUrl(url!!)
        webView?.addJavascriptInterface(JSHook(), "JSView")
    }

    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean =
                super.shouldOverrideUrlLoading(view, url)

        override fun onPageFinished(view: WebView?, url: String) {

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        }
    }

    private val webChromeClient = object : WebChromeClient() {

        // The permission request is re-issued and a toast asks for location to be enabled;
        // returning false then lets the WebView show its default alert dialog.
        override fun onJsAlert(webView: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            initPermission()
            showToast("请在设置中开启定位权限")
            return false
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {

        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Titles containing "http" are skipped, so a page whose title is just its URL keeps
            // the previous action bar title; null or empty titles keep it too.
            if (!StringUtils.isEmpty(title) && title!=null && !title.contains("http")) {
                setActionBarCommonTitle(title)
            }

        }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            // The dialog cannot be cancelled, so the page gets an answer only when the user taps
            // allow or deny; the last argument false means the choice is not retained for later
            // requests.
            AlertDialog.Builder(this@PaymentWebViewActivity).setTitle("位置权限")
                .setMessage("$origin 请求获取您的位置信息")
                .setPositiveButton("允许") { _, _ -> callback?.invoke(origin, true, false) }
                .setNegativeButton("拒绝") { _, _ -> callback?.invoke(origin, false, false) }
                .setCancelable(false).show()
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }



    // Exposed to page scripts as JSView; both overloads post the same event code, using an empty
    // string when the page passes no JSON, then finish this activity.
    inner class JSHook(){

        @JavascriptInterface
        fun callback() {
            LogUtils.d("callback========", "Json")
            val paymentWebViewEvent=PaymentWebViewEvent()
            paymentWebViewEvent.code=22210
            paymentWebViewEvent.callbackJson=""
            sendEvent(paymentWebViewEvent)
            finish()
        }

        @JavascriptInterface
        fun callback(json: String) {
            LogUtils.d("callback========", json)
            val paymentWebViewEvent=PaymentWebViewEvent()
            paymentWebViewEvent.code=22210
            paymentWebViewEvent.callbackJson=json
            sendEvent(paymentWebViewEvent)
            finish()
        }
    }

    private fun webViewBackUpPage(keyCode:Int){

       object :Thread(){
            override fun run() {
                try {
                    Instrumentation().sendKeyDownUpSync(keyCode)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }.start()
    }

    // Below API 23 location is granted at install; from 23 on only coarse location is checked, and
    // when it is missing both coarse and fine are requested with request code 1.
    fun initPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
            }
        }
    }

    private fun initWebView() {
        val settings: WebSettings
        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient
        settings = webView.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.userAgentString = "JFT_Android"
        settings.setAppCacheEnabled(true)
        settings.domStorageEnabled = true
        settings.supportMultipleWindows()
        settings.allowContentAccess = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.loadsImagesAutomatically = true

        settings.setGeolocationEnabled(true)
    }

    override fun getLayoutID() = R.layout.payment_webview_activity

    override fun getQrCodeUrl(): String {
        return qrCodeUrl
    }

    override fun onQueryUnionSuccess(info: QueryUnionResponse.QueryUnionInfo) {
        // "0" means the result is shown natively; any other value, null included, follows the
        // returned redirectUrl in a new instance of this activity. Both puts are skipped when
        // mDeliveryData is null.
        if (info.needRedirectUrl == "0") {
            info.qrCodeUrl = qrCodeUrl
            this.mDeliveryData?.putSerializable("HOME_GOTO_SCAN_PAYMENT", info)
            NavigationManager.goToScanResultActivity(this, mDeliveryData)
        } else {
            this.mDeliveryData?.putString("REDIRECT_URL", info.redirectUrl)
            NavigationManager.goToPaymentWebViewActivity(this, mDeliveryData)
        }
    }

    override fun onQueryUnionFail(msg: String?) {
        showToast(msg)
    }
}
