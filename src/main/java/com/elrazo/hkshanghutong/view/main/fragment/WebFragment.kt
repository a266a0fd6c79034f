/*
 * Hosts a WebView that shows either a URL or an inline HTML string, and bridges it to native
 * screens. newInstance stores the content and mode, and initData then sets up the WebView, its
 * clients, a pull-to-refresh layout and a JavaScript bridge before loading the content unless
 * isPosting is set. Page scripts reach native code in two ways: the JSView object's callback, and
 * the nativeCallback handler, which parses a JSON action and dispatches to helpers such as
 * goToNewWeb, closeWeb and getTokenId. For file uploads, the page's pending ValueCallback is kept
 * in uploadFile or mUploadMessage while a chooser or camera activity runs, and onActivityResult
 * hands the Uri back and clears the field. onDetach destroys the WebView and nulls mWebView.
 */
package com.elrazo.hkshanghutong.view.main.fragment

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.FileProvider

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.event.MachineryEvent
import com.elrazo.hkshanghutong.utils.AppUtils
import com.elrazo.hkshanghutong.utils.ClipboardUtils
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.main.update.UpdateAppService
import com.elrazo.hkshanghutong.widgets.WVJBWebViewClient
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.net.URLDecoder
import java.util.ArrayList

import kotlinx.android.synthetic.main.main_fragment_webview.*

import org.json.JSONException
import org.json.JSONObject

/**
 * Has no presenter, because getChildPresent returns null, so all behaviour lives in the fragment
 * and its inner client classes.
 */
class WebFragment : BaseFragment<MvpView, BasePresenter<MvpView>>() {

    /**
     * Set from the layout in initWebView and cleared in onDetach; the nativeCallback handler
     * checks it for null so bridge calls arriving after teardown are dropped.
     */
    var mWebView: WebView? = null
    /**
     * 0 means mUrl is a URL passed to loadUrl; any other value means mUrl is HTML markup passed to
     * loadData. Set only through newInstance.
     */
    private var mType: Int = 0
    /**
     * Path of the last camera capture, set in takeCamera and read in onActivityResult when the
     * camera app returns no data Uri.
     */
    private var cameraFielPath: String? = null

    fun getWebView(): WebView? {
        return mWebView
    }

    override fun getLayoutRes(): Int {
        return R.layout.main_fragment_webview
    }

    /**
     * Created in initData; getTokenId sends through it, so a call before initData sends nothing.
     */
    var mWebViewClient: MyWebViewClient? = null

    /**
     * Must be non-null before initData runs the load, since that uses mUrl!!.
     */
    var mUrl: String? = null

    /**
     * Reset to true at every page start and set false only by some errors in onReceivedError;
     * onPageFinished reveals the page and stops the spinner only while it stays true.
     */
    var flagLoadSuccess: Boolean = true

    /*
    * isPosting 是否需要post浏览器
    * */
    var isPosting: Boolean = false
        private set
    var onLoginState: Boolean = false
    /**
     * Snapshot of the stored user taken in initData.
     */
    private var mOldUser: UserResponse.UserInfo? = null

    /**
     * Wraps the current token as a JSON object with the key token and pushes it to the page's
     * jsHandler over the bridge; if put throws, the error is logged and the object is sent without
     * the key.
     */
    internal fun getTokenId() {
        val data = JSONObject()
        try {
            data.put("token", getToken())
        } catch (e: JSONException) {
            Log.e(TAG, e.message!!)
        }

        mWebViewClient?.callHandler("jsHandler", data)
    }

    /**
     * Clears the stored user before opening the login screen and finishing the host activity;
     * serves both the logout and login bridge actions.
     */
    internal fun loginout() {
        SPUtils.setUserInfo(null)
        NavigationManager.goToLoginActivity(activity, mDeliveryData)
        activity?.finish()
    }

    /**
     * Opens value as a URL in a new WebViewActivity with request code 10006, so onActivityResult
     * can reload this page when that screen returns web_auto_refresh set to true.
     */
    internal fun goToNewWeb(value: String) {
        mDeliveryData?.putString("web_url", value)
        NavigationManager.goToWebViewActivity(this, 10006, mDeliveryData)
    }

    /**
     * Acts only when hosted by a WebViewActivity. pre_refresh and cancel_pre_refresh set
     * web_auto_refresh to true or false; any other value leaves the extra out, which the 10006
     * branch of onActivityResult reads as false. The result code is RESULT_OK in every case.
     */
    internal fun closeWeb(value: String) {
        if (activity is WebViewActivity) {
            val backIntent = Intent()
            when (value) {
                "pre_refresh" -> {
                    backIntent.putExtra("web_auto_refresh", true)
                }
                "cancel_pre_refresh" -> {
                    backIntent.putExtra("web_auto_refresh", false)
                }
            }
            activity?.setResult(Activity.RESULT_OK, backIntent)
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Constants.web_need_refresh is shared state; clearing it before the reload means only the
        // first fragment to resume consumes it.
        if (Constants.web_need_refresh) {
            Constants.web_need_refresh = false
            mWebView?.reload()
        }
    }

    /**
     * The WebView is detached from its parent before it is destroyed; nulling mWebView afterwards
     * turns the bridge handler and other safe calls on it into no-ops.
     */
    override fun onDetach() {
        super.onDetach()
        val parent = mWebView?.parent
        if (parent is ViewGroup) {
            parent.removeView(mWebView)
        }
        mWebView?.stopLoading()
        mWebView?.removeAllViews()
        mWebView?.destroy()
        mWebView = null
    }


    /**
     * Stores the choice and applies it to the refresh layout if the view exists; called by the
     * cancel_refresh and restore_refresh bridge actions.
     */
    fun setRefreshLayoutEnable(value: Boolean) {
        isEnableRefresh = value
        web_view_refresh?.isEnabled = value
    }

    /**
     * Only RESULT_OK results are routed by request code; any other result answers both pending
     * upload callbacks with null, so the page's file input is not left waiting.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10006) {//刷新页面
                if (data != null) {
                    val needRefresh = data.getBooleanExtra("web_auto_refresh", false)
                    if (needRefresh) {
                        mWebView?.reload()
                    }
                }
            } else {
                // Result of chooseFile: the single-Uri callback gets the returned data Uri, which
                // may be null.
                if (requestCode == 10001) {
                    if (uploadFile != null) {
                        uploadFile?.onReceiveValue(data?.data)
                        uploadFile = null
                    }
                    return
                }
                // parseResult exists only from Lollipop; below that the array callback is cleared
                // without receiving a value.
                if (requestCode == 10002) {
                    if (mUploadMessage == null)
                        return
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mUploadMessage?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                    }
                    mUploadMessage = null

                    return
                }
                // Past this point only the two codes started from openImageChooserActivity are
                // handled.
                if (requestCode != FILE_CHOOSER_RESULT_CODE && requestCode != FILE_CAMERA_RESULT_CODE) {
                    return
                }
                if (uploadFile == null && mUploadMessage == null) {
                    return
                }
                // Camera example: if the capture app returns no data Uri but a file exists at
                // cameraFielPath, a file Uri for that path is used instead.
                var result: Uri? = null
                if (requestCode == FILE_CAMERA_RESULT_CODE) {//处理相机回调
                    if (data != null && data.data != null) {
                        result = data.data
                    }
                    //取相机路径
                    if (result == null && hasFile(cameraFielPath)) {
                        result = Uri.fromFile(File(cameraFielPath))
                    }

                    // The array callback gets the Uri only when one was found; otherwise the
                    // single-Uri callback, if present, receives result, which may be null.
                    if (mUploadMessage != null && result != null) {
                        mUploadMessage?.onReceiveValue(arrayOf(result))
                        mUploadMessage = null
                    } else {
                        if (uploadFile != null) {
                            uploadFile?.onReceiveValue(result)
                            uploadFile = null
                        }
                    }
                } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                    // The single-Uri callback is answered and cleared here first, so the later
                    // else branch finds it null.
                    if (uploadFile != null) {
                        uploadFile?.onReceiveValue(data?.data)
                        uploadFile = null
                    }

                    // The array callback is answered by onActivityResultAboveL, which also handles
                    // multiple selection.
                    if (mUploadMessage != null) {
                        onActivityResultAboveL(data)
                    } else {
                        if (uploadFile != null) {
                            uploadFile?.onReceiveValue(data?.data)
                            uploadFile = null
                        }
                    }
                }
            }

        } else {
            if (mUploadMessage != null) {
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
            }
            if (uploadFile != null) {
                uploadFile?.onReceiveValue(null)
                uploadFile = null
            }
        }
    }

    /**
     * Builds the answer for mUploadMessage: the Uri of each clip item when clip data is present,
     * else the single data string, else null. For example, picking two images gives an array of
     * two Uris. Each branch uses mUploadMessage!!, so callers must check it first; it is cleared
     * at the end.
     */
    private fun onActivityResultAboveL(intent: Intent?) {
        val dataString = intent?.dataString
        val clipData = intent?.clipData
        if (clipData != null && clipData.itemCount > 0) {
            val results = arrayOfNulls<Uri>(clipData.itemCount)
            for (i in 0 until clipData.itemCount) {
                val item = clipData.getItemAt(i)
                results[i] = item.uri
            }
            if (results.isNotEmpty()) {
                val list = ArrayList<Uri>()
                for (i in results.indices) {
                    list.add(results[i]!!)
                }
                mUploadMessage!!.onReceiveValue(list.toTypedArray())
            }
        } else if (dataString != null) {
            mUploadMessage!!.onReceiveValue(arrayOf(Uri.parse(dataString)))
        } else {
            mUploadMessage!!.onReceiveValue(null)
        }
        mUploadMessage = null
    }

    /**
     * Returns false for a null path, because File(null) throws and the exception is caught, and
     * false when the file is missing.
     */
    fun hasFile(path: String?): Boolean {
        try {
            val file = File(path)
            return file.exists()
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Reads the toolbar text from this fragment's view; if the view or the TextView is missing,
     * calling toString on null yields the text "null".
     */
    fun getTitle(): String {
        return (view?.findViewById<TextView>(R.id.toolbar_title)?.text).toString()
    }

    /**
     * Order matters: initWebView must run first so mWebView and its settings exist, and the client
     * is installed before the load so bridge handling and URL interception apply from the first
     * page.
     */
    override fun initData() {
        super.initData()

        initWebView()
        mOldUser = SPUtils.getUserInfo()
        web_view_refresh?.setColorSchemeResources(R.color.colorTitleBg1)
        if (!isShowLoading) {
            web_view_refresh?.isEnabled = false
        }
        mWebViewClient = MyWebViewClient(webView)
        webView?.webViewClient = mWebViewClient!!
        if (!isPosting) {//如果isPosting 已经是post 过，不需要再加载
            // mType 0 loads mUrl as a URL; any other value renders mUrl as HTML text with UTF-8
            // encoding.
            if (mType == 0) {
                webView?.loadUrl(mUrl!!)
            } else {
                webView?.loadData(mUrl!!, "text/html", "utf-8")
            }
        }
        // Exposes JSHook to page scripts under the global name JSView.
        webView?.addJavascriptInterface(JSHook(), "JSView")
        web_view_refresh?.setOnRefreshListener { webView?.reload() }

        // Reports the child as able to scroll up whenever the WebView's scrollY is above 0, so a
        // pull refreshes only when the page is at its top.
        web_view_refresh?.setOnChildScrollUpCallback { _, _ ->
            webView?.scrollY!! > 0
        }


    }

    /**
     * Request codes for the gallery and camera options of openImageChooserActivity;
     * onActivityResult checks them after 10006, 10001 and 10002.
     */
    private val FILE_CHOOSER_RESULT_CODE = 128
    private val FILE_CAMERA_RESULT_CODE = 129
    val isShowLoading = true//是否显示Loading
    var isEnableRefresh = true// 是否需要上拉刷新
    var isNeedTitle = true
    /**
     * Pending single-Uri callback from openFileChooser; every branch that answers it also clears
     * it, so one value goes out per request.
     */
    private var uploadFile: ValueCallback<Uri>? = null
    /**
     * Pending multi-Uri callback from onShowFileChooser, answered and cleared the same way.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null
    private var mViewSource = "" //来自哪个页面
    private var mBusinessTypeCode = "" //业务类型

    /**
     * toString on a null source stores the text "null", not an empty string.
     */
    fun setViewSource(source: String?) {
        mViewSource = source.toString()
    }

    /**
     * A null code is stored as the text "null", which matches neither case in JSHook.
     */
    fun setBusinessTypeCode(code: String?) {
        mBusinessTypeCode = code.toString()
    }

    /**
     * Looks up the WebView in mContentView and installs the chrome client, the download listener
     * and the settings.
     */
    private fun initWebView() {
        mWebView = mContentView?.findViewById<WebView>(R.id.webView)
        mWebView?.webChromeClient = MyWebChromeClient()
        mWebView?.setDownloadListener(MyWebViewDownLoadListener())

        val webSettings = mWebView?.settings
        // Appends "; PartnerApp/" and the app version name to the default user agent string.
        webSettings?.userAgentString = webSettings?.userAgentString + "; PartnerApp/" + AppUtils.getVersionName(context)

        // Consumes every long press, so the WebView opens no selection or context menu.
        mWebView?.setOnLongClickListener {
            true
        }

        // 支持缩放
        webSettings?.setSupportZoom(true)
        webSettings?.builtInZoomControls = false
        // 设置webview推荐使用的窗口。使用wideViewport
        webSettings?.useWideViewPort = true
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings?.loadWithOverviewMode = true
        webSettings?.javaScriptEnabled = true
        // 保存密码
        webSettings?.savePassword = false
        // 设置表单数据
        webSettings?.saveFormData = true
        // 支持地理位置
        webSettings?.setGeolocationEnabled(true)
        // DOM storage is enabled so pages can use localStorage and sessionStorage.
        webSettings?.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the WebView load some insecure subresources on secure pages.
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }


    /**
     * Bridge object for page scripts. The cast requires the host to be a WebViewActivity and
     * throws otherwise. For business type COLLECT or ALIPAY a MachineryEvent with code 1000026 is
     * sent before the activity finishes.
     */
    inner class JSHook {
        @JavascriptInterface
        fun callback() {
            val targetActivity = (activity as WebViewActivity)
            when (mBusinessTypeCode) {
                "COLLECT", "ALIPAY" -> {
                    val closeEvent = MachineryEvent()
                    closeEvent.code = 1000026
                    sendEvent(closeEvent)
                }
            }
            targetActivity.finish()
        }
    }


    override fun getChildPresent(): BasePresenter<MvpView>? {
        return null
    }

    /**
     * Extends the bridge client and registers nativeCallback in init, so the handler exists before
     * any page loads.
     */
    inner class MyWebViewClient(webView: WebView?) : WVJBWebViewClient(webView) {

        init {

            // The payload is JSON with action, value and optional encode and next_title. When
            // encode is true, value is URL-decoded, becoming empty if decoding fails, and a
            // non-blank next_title is decoded too; for example "a%20b" becomes "a b". If the
            // payload is not valid JSON, action stays empty and the handler returns.
            this.registerHandler("nativeCallback") { data, callback ->
                if (mWebView == null) {
                    return@registerHandler
                }
                LogUtils.d(TAG, data?.toString())
                var action = ""
                var value = ""
                var isEncode = false
                var nextTitle = ""
                try {
                    val `object` = JSONObject(data?.toString())
                    action = `object`.optString("action")
                    value = `object`.optString("value")
                    isEncode = `object`.optBoolean("encode")
                    if (`object`.has("next_title")) {
                        nextTitle = `object`.optString("next_title")
                    }
                    if (`object`.has("riskUserUuid")) {
                        `object`.optString("riskUserUuid")
                    }

                    if (isEncode) {
                        value = try {
                            URLDecoder.decode(value, "utf-8")
                        } catch (e: Exception) {
                            ""
                        }
                        if (`object`.has("next_title")) {
                            if (!nextTitle.isBlank()) {
                                nextTitle = URLDecoder.decode(nextTitle, "utf-8")
                            }
                        }
                    }
                } catch (e: Exception) {

                }

                if (TextUtils.isEmpty(action)) {
                    return@registerHandler
                }
                // toNative, show_header, hide_header, hkrt and any unknown action land in empty
                // branches and do nothing.
                when (action) {
                    "cancel_refresh" -> setRefreshLayoutEnable(false)
                    "restore_refresh" -> setRefreshLayoutEnable(true)
                    "goto" -> goToNewWeb(value)
                    "close" -> closeWeb(value)
                    "refresh_loan_token" -> getTokenId()
                    "logout", "login" -> loginout()
                    "clipboard" -> ClipboardUtils.copyText2Clipboard(activity, value)
                    "goHome" -> activity?.finish()
                    "checkNewVersion" -> {
                        // Skipped when the fragment has no activity, because UpdateAppService is
                        // built with it.
                        if (activity != null) {
                            UpdateAppService(activity!!, UpdateAppService.UPDATE_FLAG_FROM_SETTING).checkVersion(true)
                        }
                    }
                    "toNative" -> {
                    }
                    "show_header", "hide_header", "hkrt" -> {
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * Every navigation start marks the load as successful again; the loading dialog is shown
         * only when the pull-to-refresh spinner is not already running, so both never show
         * together.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            flagLoadSuccess = true
            if (web_view_refresh?.isRefreshing == false) {
                showLoadingDialog()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // For pages outside the fixed partner host prefix, the document title sets the screen
            // title unless it is blank or contains http; isNeedTitle then goes false so
            // onReceivedTitle stops overwriting it.
            if (!url.startsWith("https://wap-client.partner.example/")) {
                if (!view.title.isNullOrBlank() && !view.title!!.contains("http")) {
                    isNeedTitle = false
                    if (activity is WebViewActivity) {
                        (activity as WebViewActivity).setCustomTitle(view.title!!, false)
                    }
                } else {
                    isNeedTitle = true
                }
            }

            // After an error that cleared flagLoadSuccess, this block is skipped; onReceivedError
            // has already closed the dialog and the spinner.
            if (flagLoadSuccess && webView != null) {
                webView?.visibility = View.VISIBLE
                web_view_refresh?.isRefreshing = false
                if (web_view_refresh?.isRefreshing == false) {
                    closeLoadingDialog()
                }
            }
        }

        /**
         * Three network error descriptions are only logged. Any other error counts as a failure
         * only when the WebView's current URL contains the partner host: it clears
         * flagLoadSuccess. Errors on other hosts return early and leave the dialog as it is. The
         * two paths that don't return both stop the dialog and the spinner.
         */
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (error.description == "net::ERR_NAME_NOT_RESOLVED" || error.description == "net::ERR_UNKNOWN_URL_SCHEME" || error.description == "net::ERR_CONNECTION_RESET")) {
                Log.e(TAG, "onReceivedError: code:" + error.errorCode + ", desc:" + error.description + ", " + "request:" + request.url)
            } else {
                if (view.url.isNullOrBlank() || !view.url!!.contains("https://wap-client.partner.example/")) {
                    return
                }
                flagLoadSuccess = false
            }
            closeLoadingDialog()
            web_view_refresh?.isRefreshing = false
        }


        /**
         * 拦截url
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Example: "tel:12345" takes the text after the later of the last '/' and the last
            // ':', giving "12345". The call starts only after the CALL_PHONE permission is granted
            // through RxPermissions, and the URL is consumed either way.
            if (url != null && (url.startsWith("tel:") || url.contains("tell"))) {
                val fullNumber = url.substring(maxOf(url.lastIndexOf("/"), url.lastIndexOf(":")) + 1)
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse("tel:$fullNumber")
                activity?.let {
                    (RxPermissions(it)).request(Manifest.permission.CALL_PHONE).subscribe { granted ->
                        if (granted) {
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                Log.e(TAG, "no activity for call intent")
                            }
                        }
                    }
                }
                return true
            }
            // Payment-scheme URLs go to the installed app; if none can open them, a dialog offers
            // to open the download page in a browser. The URL is consumed either way.
            if (url!!.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    AlertDialog.Builder(context!!)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装") { dialog, which ->
                                val alipayUrl = Uri.parse("https://d.alipay.com")
                                context!!.startActivity(Intent(Intent.ACTION_VIEW, alipayUrl))
                            }.setNegativeButton("取消", null).show()
                }

                return true
            }
            if (url.startsWith("weixin://")) {//微信分享的url特殊处理
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                    showToast("请检查您的设备是否已经安装了微信客户端。")
                }

                return true
            }
            // Every other URL goes to the bridge client's own handling.
            return super.shouldOverrideUrlLoading(view, url)
        }


    }

    /**
     * 支持文件选择
     */
    inner class MyWebChromeClient : WebChromeClient() {

        /**
         * Single-file chooser entry point; it passes the request to chooseFile.
         */
        override fun openFileChooser(uploadFile: ValueCallback<Uri>, acceptType: String, capture: String) {
            chooseFile(uploadFile, acceptType, capture)
        }

        /**
         * Any earlier pending array callback is answered with null before the new one is stored,
         * so no request is left open. If the choice dialog can't start, the field is cleared.
         * Returning true tells WebView that the callback will be answered.
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            if (mUploadMessage != null) {
                mUploadMessage?.onReceiveValue(null)
            }
            mUploadMessage = null
            mUploadMessage = filePathCallback
            fileChooserParams?.createIntent()
            try {
                openImageChooserActivity()
            } catch (e: ActivityNotFoundException) {
                mUploadMessage = null
            }

            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        /**
         * Sets the screen title once while isNeedTitle is true, and skips empty titles and titles
         * containing http; onPageFinished may still replace it on non-partner pages.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (!StringUtils.isEmpty(title) && title != null && !title.contains("http")) {
                if (isNeedTitle) {
                    isNeedTitle = false
                    if (activity is WebViewActivity) {
                        (activity as WebViewActivity).setCustomTitle(title, true)
                    }
                }
            }
        }
    }

    // 系统拍照
    private fun openImageChooserActivity() {
        // Offers the camera or the gallery. Cancelling the dialog answers both pending callbacks
        // with null; choosing an item dismisses the dialog and calls takeCamera for index 0 or
        // takePhoto for index 1.
        val imageOptions = arrayOf("拍照", "从相册选择")
        val arrayAdapter = ArrayAdapter<String>(activity!!, R.layout.simple_list_item_takepic, imageOptions)

        val dialogBuilder = AlertDialog.Builder(activity!!)
        dialogBuilder.setOnCancelListener {
            if (mUploadMessage != null) {
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
            }

            if (uploadFile != null) {
                uploadFile?.onReceiveValue(null)
                uploadFile = null
            }
        }
        dialogBuilder.setSingleChoiceItems(arrayAdapter, -1, DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            when (which) {
                0 -> takeCamera()
                1 -> takePhoto()
            }
        })
        dialogBuilder.create().show()
    }

    /**
     * Opens a gallery picker for images under FILE_CHOOSER_RESULT_CODE; onActivityResult then
     * answers whichever callback is pending.
     */
    private fun takePhoto() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
    }

    /**
     * Asks for camera and storage permissions first; on denial only a toast is shown and no
     * capture starts.
     */
    private fun takeCamera() {
        (RxPermissions(activity!!)).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        // Without mounted external storage there is nowhere to write the capture,
                        // so the request stops with a toast.
                        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                            showToast("找不到存储")
                            return@subscribe
                        }
                        val dirPath = Environment.getExternalStorageDirectory().toString() + "/hksht/"
                        val file = File(dirPath)
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        cameraFielPath = file.toString() + "upload.jpg"
                        val out = File(cameraFielPath)
                        // The camera app receives a content Uri from FileProvider under this
                        // package's .fileProvider authority, while the raw path stays in
                        // cameraFielPath for the result.
                        val FileProviderAuthority = MyApp.mContext.packageName + ".fileProvider"
                        val alertUri = FileProvider.getUriForFile(activity!!, FileProviderAuthority, out)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, alertUri)
                        startActivityForResult(intent, FILE_CAMERA_RESULT_CODE)
                    } else {
                        showToast("您已经禁用相机权限")
                    }

                }

    }

    /**
     * Hands each download URL to any app that handles ACTION_VIEW; the parameters are only logged,
     * and if no app is found that is logged too.
     */
    inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String,
                                     mimetype: String, contentLength: Long) {
            LogUtils.d(TAG, "url=$url")
            LogUtils.d(TAG, "userAgent=$userAgent")
            LogUtils.d(TAG, "contentDisposition=$contentDisposition")
            LogUtils.d(TAG, "mimetype=$mimetype")
            LogUtils.d(TAG, "contentLength=$contentLength")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e(TAG, "no activity for download url")
            }
        }
    }

    private fun chooseFile(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.type = if (TextUtils.isEmpty(acceptType)) "*/*" else acceptType
        this.uploadFile = uploadFile
        try {
            startActivityForResult(Intent.createChooser(i, capture), 10001)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }

    companion object {

        private val TAG = "WebViewFragment"

        /**
         * The arguments bundle is attached empty; url and type go straight into mUrl and mType,
         * and type 0, the default, means load as a URL.
         */
        fun newInstance(url: String, type: Int = 0): WebFragment {
            val args = Bundle()
            val fragment = WebFragment()
            fragment.arguments = args
            fragment.mUrl = url
            fragment.mType = type
            return fragment
        }
    }
}
