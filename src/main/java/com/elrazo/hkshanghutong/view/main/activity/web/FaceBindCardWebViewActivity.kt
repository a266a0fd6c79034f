/*
 * Shows a web page in a WebView, using a URL passed in the launch extras, and lets the page's
 * script report that card binding is done. initView sets up the WebView, loads the URL and
 * registers JSHook. When the page calls javaMethod, the activity posts a BindCardEvent and closes.
 * When the page asks for files, onShowFileChooser keeps the callback in mUploadMessage and starts
 * a picker; onActivityResult then hands back the result and clears it. Back navigation, from the
 * toolbar icon or the hardware key, ends in onKeyDown, which steps back through web history before
 * leaving the screen.
 */
package com.elrazo.hkshanghutong.view.main.activity.web

import android.app.Instrumentation
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.event.BindCardEvent
import com.elrazo.hkshanghutong.utils.AppUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.main.fragment.WebFragment
import com.elrazo.hkshanghutong.widgets.WebViewForScroll

import per.goweii.actionbarex.common.ActionBarCommon

class FaceBindCardWebViewActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    override fun getLayoutID(): Int {
        return R.layout.main_activity_face_bingcard_webview
    }

    override fun getChildPresent(): Nothing? {
        return null
    }

    var mWebViewClient: WebFragment.MyWebViewClient? = null
    var isPosting = false
        private set
    var onLoginState = false
    var mUrl: String? = ""
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until onActivityResult
     * answers it; null when no chooser is open.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null
    private var uploadFile: ValueCallback<Uri>? = null
    var mWebView: WebView? = null
    var flagLoadSuccess = true
    val isShowLoading = true
    var isEnableRefresh = true
    private val mOldUser: UserResponse.UserInfo? = null
    private var mType = 0

    override fun initView() {
        super.initView()
        mWebView = findViewById<WebView>(R.id.agreWebView)
        mWebView?.webChromeClient = MyWebChromeClient()

        // The URL is read from the launch extras under "web_url" and must be present, because
        // loadUrl below asserts it is non-null.
        mUrl = mReceiverData?.getString("web_url")

        //基本配置
        val webSetting = mWebView?.settings
        // Appends a suffix and the app's version name to the default user agent, so the loaded
        // page can tell requests from this app and which version sent them.
        webSetting?.userAgentString = webSetting?.userAgentString + "; Wangxinxiaodai/" + (AppUtils.getVersionName(this))
        webSetting?.javaScriptEnabled = true
        // 设置可以支持缩放
        webSetting?.setSupportZoom(true)
        //屏蔽长按超链接弹出系统菜单
        mWebView?.setOnLongClickListener { true }
        // 不显示缩放工具
        webSetting?.builtInZoomControls = false
        //自适应屏幕
        webSetting?.useWideViewPort = true
        webSetting?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSetting?.loadWithOverviewMode = true

        // 开启 DOM storage API 功能
        webSetting?.domStorageEnabled = true
        /****************************************** <-设置WebView的属性->1.不保存密码 2.保存表单数据 3.启用地理定位 */
        webSetting?.savePassword = false
        webSetting?.saveFormData = true
        webSetting?.setGeolocationEnabled(true)

        /****************************************** */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (webSetting != null) {
                // On API 21 and above, compatibility mode lets a secure page load some insecure
                // subresources, such as images, instead of blocking all of them.
                webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        mWebView?.loadUrl(mUrl!!)
        val mRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.web_view_refresh)
        // Pull-to-refresh reloads whatever page is showing now, which may differ from mUrl once
        // the user has followed links.
        mRefreshLayout?.setOnRefreshListener { mWebView?.reload() }
        // Page script reaches JSHook through the global name "demo".
        mWebView?.addJavascriptInterface(JSHook(), "demo")
    }

    override fun initListener() {
        super.initListener()
        findViewById<ActionBarCommon>(R.id.mABC).setOnLeftIconClickListener {
            // The back icon does not finish the activity; it injects a back key, so onKeyDown
            // first walks back through web history.
            webViewBackUpPage(KeyEvent.KEYCODE_BACK)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10002 is the request code that onShowFileChooser uses; parseResult gives null when the
        // picker was cancelled, and clearing the callback lets a later chooser start fresh.
        if (requestCode == 10002) {
            mUploadMessage?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            mUploadMessage = null
        }
    }

    override fun modifyStatusColor() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.colorWhite)
                .init()
    }

    inner class JSHook {

        @JavascriptInterface
        fun javaMethod(json: String) {
            val event = BindCardEvent()
            event.setCode(1002010)
            sendEvent(event)
            finish()

        }
    }

    /**
     * 在子线程中模拟发送按键事件
     */
    private fun webViewBackUpPage(keyCode: Int) {
        // sendKeyDownUpSync throws when called on the main thread, so the key is sent from a new
        // thread; the events then reach this activity like a hardware back press.
        object : Thread() {
            override fun run() {
                try {
                    val inst = Instrumentation()
                    inst.sendKeyDownUpSync(keyCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val webView = mWebView
        // Example: after the user follows two links, one back press returns to the previous page;
        // only when the history is empty does the default behaviour close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack() == true) {
            webView?.goBack() // goBack()表示返回WebView的上一页面
            return true
        }
        return super.onKeyDown(keyCode, event) //默认back行为
    }

    fun setCustomTitle(title: String, isFromWeb: Boolean) {
        setActionBarCommonTitle(title)
    }

    var isNeedTitle = true
    inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            // Double check that we don't have any existing callbacks
            if (mUploadMessage != null) {
                // A callback that is still waiting is answered with null first, so the earlier
                // request is not left without an answer before the new one replaces it.
                mUploadMessage?.onReceiveValue(null)
            }
            mUploadMessage = null
            mUploadMessage = filePathCallback

            val intent = fileChooserParams?.createIntent()
            try {
                startActivityForResult(intent!!, 10002)
            } catch (e: ActivityNotFoundException) {
                // If no app can handle the picker intent, the stored callback is dropped and false
                // tells WebView that no chooser was shown.
                mUploadMessage = null
                return false
            }
            return true
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (!StringUtils.isEmpty(title) && title != null) {
                if (!title.contains("http") && isNeedTitle) {
                    isNeedTitle = false
                    setCustomTitle(title, true)
                }
            }
        }

    }
}
