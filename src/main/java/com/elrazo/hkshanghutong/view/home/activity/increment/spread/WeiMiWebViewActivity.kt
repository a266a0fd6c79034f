/*
 * An Android activity that opens the URL passed in its launch data in a WebView, lets page script
 * report a payment result or close the screen, and answers the page's file-chooser and
 * media-permission requests. When WBH5FaceVerifySDK recognises a request as its face verification,
 * the page's callback or PermissionRequest is stored in fields, camera permission is checked, and
 * the flow resumes in enterTrtcFaceVerify or enterOldModeFaceVerify. A denied permission leads to
 * a dialog that can open the app settings screen; coming back from settings runs the check again.
 * A separate photo path (showDialog, then camera or album) downscales the chosen image, inserts it
 * into MediaStore and hands its URI to uploadMessage.
 */
package com.elrazo.hkshanghutong.view.home.activity.increment.spread

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.event.PaymentWebViewEvent
import com.elrazo.hkshanghutong.utils.AppUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.widgets.WBH5FaceVerifySDK

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import android.app.Instrumentation

import kotlinx.android.synthetic.main.payment_webview_activity.*

import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * Runs with no presenter; getChildPresent returns null.
 */
class WeiMiWebViewActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>(), MvpView {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera result from the
     * album result by these values.
     */
    val TAKE_PHOTO = 1
    val CHOOSE_PHOTO = 2
    /**
     * Request codes for the runtime permission results of the camera and album buttons in
     * showDialog.
     */
    val REQUEST_CODE_CAMERA = 3
    val REQUEST_CODE_ALBUM = 4
    /**
     * Page address read from the launch data in initData, or empty when missing; isLoadedOrigin
     * compares page URLs against it.
     */
    private var url = ""
    /**
     * Code of the first batch permission request; its result reloads the page whether or not
     * anything was granted.
     */
    private val PERMISSION_REQUEST = 101
    /**
     * Set only by onShowFileChooser for a face verification; enterOldModeFaceVerify(false) reads
     * both fields, so reaching it first throws UninitializedPropertyAccessException.
     */
    lateinit var filePathCallback: ValueCallback<Array<Uri>>
    lateinit var fileChooserParams: WebChromeClient.FileChooserParams

    override fun initData() {
        super.initData()
        url = mReceiverData?.getString("web_url") ?: ""
        // The icon injects a real back key event, so it goes through onKeyDown and steps back in
        // the page history before leaving.
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View?) {
                webViewBackUpPage(KeyEvent.KEYCODE_BACK)
            }
        })
        // The text button closes the screen at once, whatever the page history holds.
        mABC.setOnLeftTextClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        // Clients and settings are installed before the first loadUrl, so the first page already
        // runs with them.
        initWebView()
        //设置WebViewSettings
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, applicationContext)
        webView?.loadUrl(url)
        // Page script reaches JSHook.callback through the name JSView and JSInterface.exit through
        // __JSBridge__.
        webView?.addJavascriptInterface(JSHook(), "JSView")
        requestPermission() //开启权限
        webView.addJavascriptInterface(JSInterface(), "__JSBridge__")
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_REQUEST)
    }

    /**
     * Results are routed by request code: the startup batch, the album and camera buttons, and the
     * two face-verification camera checks.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Applies the SDK settings again and reloads the URL, whatever the grant results.
        if (requestCode == PERMISSION_REQUEST) {
            //设置WebViewSettings
            WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, applicationContext)
            webView?.loadUrl(url)
        } else if (requestCode == REQUEST_CODE_ALBUM) {
            // An empty grant array (a cancelled request) is treated as a denial.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum(this@WeiMiWebViewActivity)
            } else {
                Toast.makeText(this, "需要同意相册存储权限", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults.isNotEmpty() && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                openCamera()
            } else {
                Toast.makeText(this, "需要同意相机拍照权限", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == PERMISSION_QUEST_TRTC_CAMERA_VERIFY || requestCode == PERMISSION_QUEST_OLD_CAMERA_VERIFY) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == PERMISSION_QUEST_TRTC_CAMERA_VERIFY) {
                    enterTrtcFaceVerify()
                } else {
                    enterOldModeFaceVerify(belowApi21)
                }
            } else {
                openAppDetail(requestCode)
            }
        }
    }

    /**
     * 初始化Web View
     */
    private fun initWebView() {
        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient
        val webSettings=webView.settings
        webSettings.javaScriptEnabled=true
        // Every load bypasses the HTTP cache and goes to the network.
        webSettings.cacheMode=WebSettings.LOAD_NO_CACHE
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls=false
        // Replaces the whole user agent with this fixed value, so servers see no WebView or OS
        // details.
        webSettings.userAgentString="JFT_Android"
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled=true
        webSettings.supportMultipleWindows()
        webSettings.allowContentAccess=true
        webSettings.layoutAlgorithm= WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.useWideViewPort=true
        webSettings.loadWithOverviewMode=true
        // Lets script call window.open without a user gesture.
        webSettings.javaScriptCanOpenWindowsAutomatically=true
        webSettings.loadsImagesAutomatically=true
        webSettings.setGeolocationEnabled(true)
    }

    /**
     * Single-URI callback that the TAKE_PHOTO branch answers once and then clears.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Set by openFileChooser for a face verification; enterOldModeFaceVerify(true) passes it and
     * acceptType to the SDK.
     */
    lateinit var uploadMsg: ValueCallback<Uri>
    var acceptType: String? = null
    /**
     * Array callback that gets the processed photo URI; it is set to null after delivery so it is
     * answered only once.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null

    private val webViewClient = object : WebViewClient() {
        // Returning super's value lets the WebView load every link itself.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String) {
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        }
    }

    private val webChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {//标题匹配问题
            super.onReceivedTitle(view, title)
            if (!StringUtils.isEmpty(title) && title != null && !title.contains("http")) {
                setActionBarCommonTitle(title)
            }
        }

        // The page's origin is shown in a non-cancelable dialog; the third argument false means
        // the choice is not retained, so the page asks again next time.
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            AlertDialog.Builder(this@WeiMiWebViewActivity).setTitle("位置权限")
                .setMessage("$origin 请求获取您的位置信息")
                .setPositiveButton("允许") { _, _ -> callback?.invoke(origin, true, false) }
                .setNegativeButton("拒绝") { _, _ -> callback?.invoke(origin, false, false) }
                .setCancelable(false).show()
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
        }

        /**
         * 沙盒申请腾讯刷脸权限
         *
         * @param uploadMsg
         * @param acceptType 文件类型
         * @param capture
         */
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String?) {
            // Recognition is decided by acceptType alone. A match stores the callback and type,
            // hands the callback to the SDK, and starts the camera check with belowApi21 true.
            // Otherwise this method answers nothing.
            if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(null, null, acceptType)) {
                this@WeiMiWebViewActivity.uploadMsg = uploadMsg
                this@WeiMiWebViewActivity.acceptType = acceptType
                WBH5FaceVerifySDK.getInstance().setmUploadMessage(uploadMsg)
                requestCameraPermission(false, true)
                return
            }
        }

        /**
         * 沙盒申请腾讯刷脸权限
         *
         * @param webView
         * @param filePathCallback
         * @param fileChooserParams
         * @return
         */
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Returning true promises that filePathCallback will be answered later; false gives
            // the chooser back to the WebView's default handling.
            if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(webView, fileChooserParams, null)) {
                this@WeiMiWebViewActivity.filePathCallback = filePathCallback
                this@WeiMiWebViewActivity.fileChooserParams = fileChooserParams
                WBH5FaceVerifySDK.getInstance().setmUploadCallbackAboveL(filePathCallback)
                // belowApi21 false makes the old-mode path use filePathCallback and
                // fileChooserParams.
                requestCameraPermission(false, false)
                return true
            }
            return false
        }


        /**
         * 沙盒申请腾讯刷脸权限
         *
         * @param request
         */
        override fun onPermissionRequest(request: PermissionRequest?) {
            // A matching request is kept in the activity so enterTrtcFaceVerify can grant it once
            // camera permission is held; other requests are not granted or denied here.
            if (request != null && request.origin != null) {
                if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(request.origin.toString())) {
                    this@WeiMiWebViewActivity.request = request
                    requestCameraPermission(true, false)
                    return
                }
            }
        }

        override fun onJsAlert(
            webView: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Returning false lets the WebView show its default alert dialog.
            return false
        }
    }

    /**
     * 腾讯刷脸进入腾讯模式相机权限判断
     */
    private val PERMISSION_QUEST_TRTC_CAMERA_VERIFY = 12
    /**
     * These two values serve both as permission request codes and as the result codes of the
     * settings screen, so both result handlers can resume the right mode.
     */
    val PERMISSION_QUEST_OLD_CAMERA_VERIFY = 11

    /**
     * 进入腾讯脸模式
     */
    fun enterTrtcFaceVerify() {
        // Strictly greater than 21: on API 21 itself nothing happens; on 22 and up the stored
        // request is granted.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            if (request != null && request!!.origin != null
                && WBH5FaceVerifySDK.getInstance()
                    .isTencentH5FaceVerify(request!!.origin.toString())
            )

                // Grants every resource the page asked for, such as camera and microphone
                // together.
                request!!.grant(request!!.resources)

            else if (request == null && webView != null && webView!!.canGoBack())

                // With no pending request, the trtc path just steps the page back one entry.
                webView.goBack()
        }


    }

    /**
     * 进入旧模式人脸录制
     *
     * @return
     */
    fun enterOldModeFaceVerify(belowApi21: Boolean): Boolean {
        // The flag chosen when the check started picks which stored callback goes to the SDK; the
        // return value is true only when the SDK takes over the recording.
        if (belowApi21) {
            if (WBH5FaceVerifySDK.getInstance()
                    .recordVideoForApiBelow21(uploadMsg, acceptType, this)
            ) {
                return true
            }
        } else {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(
                    webView, filePathCallback, this,
                    fileChooserParams
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Remembers which chooser path began the camera check, so a permission result or a return from
     * settings resumes it with the same callback.
     */
    var belowApi21 = false
    /**
     * trtc picks between granting the WebView request and the SDK recording. Without camera
     * permission it either asks at runtime or shows the settings dialog. With permission it
     * continues at once.
     */
    fun requestCameraPermission(trtc: Boolean, belowApi21: Boolean) {
        this.belowApi21 = belowApi21
        if (checkSdkPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Whether or not a rationale is due, the same camera request is made, under the
            // request code of the mode in use.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    )== true
                ) {
                    if (trtc) {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_TRTC_CAMERA_VERIFY
                        )
                    } else {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_OLD_CAMERA_VERIFY
                        )
                    }
                } else {
                    if (trtc) {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_TRTC_CAMERA_VERIFY
                        )
                    } else {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_OLD_CAMERA_VERIFY
                        )
                    }
                }
            } else { //6.0才用动态权限
                // Below API 23 the permission cannot be requested at runtime, so the user is sent
                // toward the settings dialog.
                if (trtc) {
                    openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY)
                } else {
                    openAppDetail(PERMISSION_QUEST_OLD_CAMERA_VERIFY)
                }
            }
        } else {
            // Permission is already held, so the chosen mode starts straight away.
            if (trtc) {
                enterTrtcFaceVerify()
            } else {
                enterOldModeFaceVerify(belowApi21)
            }
        }
    }

    /**
     * 检测刷脸SDK权限
     *
     * @param permission
     * @return
     */
    private fun checkSdkPermission(permission: String): Int {
        // Both branches return PERMISSION_GRANTED or PERMISSION_DENIED, so callers compare against
        // the same constant.
        return if (Build.VERSION.SDK_INT >= 23) { // 6.0及以上
            ContextCompat.checkSelfPermission(this, permission)
        } else {
            packageManager.checkPermission(permission, packageName)
        }
    }

    /**
     * Holds the warning dialog while it is shown; either button dismisses it and sets it back to
     * null.
     */
    var dialog: AlertDialog? = null

    /**
     * 进入应用详情权限设置
     *
     * @param requestCode
     */
    private fun openAppDetail(requestCode: Int) {
        showWarningDialog(requestCode)
    }

    /**
     * 显示权限申请提示框
     *
     * @param requestCode
     */
    private fun showWarningDialog(requestCode: Int) {
        // OK opens app settings with the same request code, so coming back runs
        // requestCameraPermission again; Cancel calls resetReceive on the SDK instead.
        dialog = AlertDialog.Builder(this).setTitle("权限申请提示")
            .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    dialog = null
                    enterSettingActivity(requestCode)
                }
            }).setNegativeButton("取消", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    dialog = null
                    WBH5FaceVerifySDK.getInstance().resetReceive()
                }
            }).setCancelable(false).show()
    }

    /**
     * 进入应用设置
     *
     * @param requestCode
     */
    private fun enterSettingActivity(requestCode: Int) {
        val packageURI = Uri.fromParts("package", applicationContext.packageName, null)
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
        // If no activity handles the settings intent, nothing starts and the camera check is not
        // run again.
        if (packageManager.resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, requestCode)
        }
    }

    //是否需要按下返回键返回上一个目录
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first walks the page history; only on the first page does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 判断页面上一页面跳转
     *
     * @param keyCode
     */
    private fun webViewBackUpPage(keyCode: Int) {
        // Instrumentation.sendKeyDownUpSync cannot run on the main thread, so a worker thread
        // injects the key, which then arrives in onKeyDown on the UI thread. Any failure to inject
        // is only printed.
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

    override fun getChildPresent(): BasePresenter<MvpView>? = null
    override fun getLayoutID() = R.layout.payment_webview_activity

    // Whether a page is of the scheme, host and port of the URL this screen was opened with.
    private fun isLoadedOrigin(pageUrl: String?) = AppUtils.isSameOrigin(pageUrl, url)

    /**
     * Pending WebView PermissionRequest saved by onPermissionRequest; while it is null the trtc
     * path navigates back instead of granting.
     */
    var request: PermissionRequest? = null

    private var qrCodeUrl = ""

    /**
     * Where the camera writes its photo; the TAKE_PHOTO result reads the image back from this URI.
     */
    var imageUri: Uri? = null

    /**
     * 选择图片弹框
     */
    private fun showDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle("上传图片")
            .setPositiveButton("拍照", DialogInterface.OnClickListener { dialog, which ->
                val openCamera = ArrayList<String>()
                // Builds the list of missing permissions; an empty list means the camera can open
                // now. Otherwise the result comes back under REQUEST_CODE_CAMERA.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    openCamera.add(Manifest.permission.CAMERA)
                }

                if (openCamera.size == 0) {
                    openCamera()
                } else {
                    //申请权限
                    requestPermissions(openCamera.toTypedArray(), REQUEST_CODE_CAMERA)
                }

            })
            .setNegativeButton("系统相册", DialogInterface.OnClickListener { dialog, which ->
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Returns after asking; the album then opens from onRequestPermissionsResult
                    // once storage is granted.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        REQUEST_CODE_ALBUM
                    )
                    return@OnClickListener
                } else {
                    openAlbum(this)
                }
            })

            .show()
    }

    fun openCamera() {
        //创建File对象，用于储存拍照后的图片
        val outputImage = File(externalCacheDir, "output_image.jpg")
        // The fixed file name means each capture replaces the last; a failure to create the file
        // is only printed, and the camera is still started.
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (Build.VERSION.SDK_INT < 24) {
            //从文件中创建uri
            imageUri = Uri.fromFile(outputImage)
        } else {
            //使用file转换架构共享
            imageUri = FileProvider.getUriForFile(
                this,
                packageName + ".fileProvider",
                outputImage
            )
        }
        //启动照相的Intent
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With EXTRA_OUTPUT the camera writes the full image to imageUri, and the result intent
        // may carry no data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, TAKE_PHOTO)
    }

    fun openAlbum(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK, null)
        // Limits the picker to images in external media storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        activity.startActivityForResult(intent, CHOOSE_PHOTO)
    }


    /**
     * SDK results are checked first, then returns from the settings screen, then the camera and
     * album codes, so the SDK's request codes win any overlap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        //沙盒申请腾讯刷脸权限是否为腾讯刷脸的相关回调
        if (WBH5FaceVerifySDK.getInstance()
                .receiveH5FaceVerifyResult(requestCode, resultCode, intent)
        ) return
        /*
        * 人脸权限相关判断
        * */
        if (requestCode == PERMISSION_QUEST_TRTC_CAMERA_VERIFY) {
            //TRTCFACE_VERIFY
            requestCameraPermission(true, belowApi21)
        } else if (requestCode == PERMISSION_QUEST_OLD_CAMERA_VERIFY) {
            requestCameraPermission(false, belowApi21)
        } else {
            // A result other than RESULT_OK for any code not handled above shows the failure
            // toast.
            if (resultCode == RESULT_OK) {
                if (requestCode == TAKE_PHOTO) {

                    var uri: Uri? = null
                    try {
                        // An IOException leaves uri null, and a null element is then delivered to
                        // the page.
                        uri = getCompressUri(imageUri)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // With no array callback the method returns here, before mUploadMessage is
                    // looked at.
                    if (uploadMessage == null) return
                    uploadMessage!!.onReceiveValue(arrayOf(uri) as Array<Uri>)
                    uploadMessage = null
                    if (mUploadMessage == null) return
                    mUploadMessage!!.onReceiveValue(if (intent != null && resultCode == RESULT_OK) uri else null)
                    mUploadMessage = null


                } else if (requestCode == CHOOSE_PHOTO) {

                    // A null result intent ends the method without answering the callback.
                    if (intent == null) return
                    try {
                        // A missing data URI or a decode failure ends in the catch, so the page
                        // gets no answer and the user sees the toast.
                        val uri = getCompressUri(intent!!.data!!)
                        (uploadMessage ?: return).onReceiveValue(arrayOf(uri))
                        uploadMessage = null
                    } catch (e: Exception) {
                        Toast.makeText(this, "图片选择失败", Toast.LENGTH_LONG).show()
                    }

                }
            } else {
                Toast.makeText(this, "图片选择失败", Toast.LENGTH_LONG).show()
            }
        }
    }

    @Throws(IOException::class)
    fun getCompressUri(uri: Uri?): Uri {
        // insertImage stores the bitmap as a new gallery entry and returns its URI as a string, so
        // each upload adds one more image to the device's media.
        val bitmap = getBitmapFormUri(uri)
        return Uri.parse(
            MediaStore.Images.Media.insertImage(
                contentResolver,
                bitmap,
                null,
                null
            )
        )
    }


    @Throws(FileNotFoundException::class, IOException::class)
    fun getBitmapFormUri(uri: Uri?): Bitmap? {
        // Two passes: the first decodes only the dimensions, the second decodes pixels at the
        // chosen sample size.
        var input = contentResolver.openInputStream(uri!!)
        val onlyBoundsOptions = BitmapFactory.Options()
        onlyBoundsOptions.inJustDecodeBounds = true
        onlyBoundsOptions.inDither = true //optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions)
        input?.close()
        val originalWidth = onlyBoundsOptions.outWidth
        val originalHeight = onlyBoundsOptions.outHeight
        // The bounds decode leaves -1 when the stream is not a decodable image, and then null is
        // returned.
        if (originalWidth == -1 || originalHeight == -1) {
            return null
        }
        val hh = 800f//这里设置高度为800f
        val ww = 800f//这里设置宽度为800f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        var be = 1//be=1表示不缩放 
        // Example: 3000x2000 gives 3000/800 = 3.75, truncated to 3; 1000x1200 gives 1200/800 =
        // 1.5, truncated to 1. The decoder rounds inSampleSize down to a power of two, so 3
        // decodes at half size, 1500x1000.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (originalWidth / ww).toInt()
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (originalHeight / hh).toInt()
        } else if (originalWidth == originalHeight && originalWidth > ww) {//如果高度宽度相同，则根据宽度固定大小缩放
            be = (originalWidth / ww).toInt()
        }
        // Keeps the sample size at least 1, meaning full size.
        if (be <= 0) be = 1

        //比例压缩 
        val bitmapOptions = BitmapFactory.Options()
        bitmapOptions.inSampleSize = be//设置缩放比例 
        bitmapOptions.inDither = true //optional 
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888//optional 
        // The first stream was consumed by the bounds pass, so a fresh stream is opened for the
        // pixel decode.
        input = contentResolver.openInputStream(uri)
        val bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions)
        input?.close()
        return bitmap
    }

    /**
     * The payment callback is taken only from a page of the opened URL's origin; the page's URL is
     * read on the UI thread, as JavaScript interface calls arrive on another one.
     */
    inner class JSHook {

        /**
         * Posts a PaymentWebViewEvent with an empty callbackJson and closes the screen; both
         * overloads send the same code and differ only in the JSON passed on.
         */
        @JavascriptInterface
        fun callback() {
            LogUtils.d("callback========","Json")
            runOnUiThread {
                if (isLoadedOrigin(webView?.url)) {
                    var event= PaymentWebViewEvent()
                    event.code=22210
                    event.callbackJson = ""
                    sendEvent(event)
                    finish()
                }
            }
        }

        @JavascriptInterface
        fun callback(Json: String) {
            // The raw JSON is logged before the origin check, so it is written to the log even for
            // a page of another origin.
            LogUtils.d("callback========",Json)
            runOnUiThread {
                if (isLoadedOrigin(webView?.url)) {
                    var event= PaymentWebViewEvent()
                    event.code=22210
                    event.callbackJson = Json
                    sendEvent(event)
                    finish()
                }
            }
        }
    }

    /**
     * 关闭此界面
     */
    inner class JSInterface{
        /**
         * Closes the screen straight from the bridge call, with no origin check, so any loaded
         * page can end it.
         */
        @JavascriptInterface
        fun exit() {
           finish()
        }
    }
}
