/*
 * Hosts a camera barcode scanner plus an album-image decoder. onCreate wraps mDBV in a
 * CaptureManager, limits decoding to QR_CODE and CODE_128 and starts a decode; the lifecycle and
 * save-state overrides then pass each event on to that manager. An album pick goes from pickImage
 * to onActivityResult to handleAlbumPic, which shows the progress dialog while QRCodeDecoder runs.
 * The dialog lives from onCreate to onDestroy, so each use goes through a null-safe call.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.Window
import com.google.zxing.BarcodeFormat
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.QRCodeDecoder
import com.elrazo.hkshanghutong.view.main.activity.sweep.listener.OnIdentifyThePictureListener
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import kotlinx.android.synthetic.main.main_activity_sweep2.*

class ScanItActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    private var mCaptureManager: CaptureManager? = null
    // Local record of the torch, starting false, so the first tap on mFlashlight turns it on and
    // each later tap flips it.
    private var isTorchOn: Boolean = false

    private var mOnIdentifyThePictureListener: OnIdentifyThePictureListener? = null
    var dialog: ProgressDialog? = null
    override fun getChildPresent(): BasePresenter<MvpView>? = null
    override fun getLayoutID(): Int {
        return R.layout.main_activity_sweep2
    }

    override fun initListener() {
        super.initListener()
        mIvClose.setOnClickListener {
            finish()
        }
        mFlashlight.setOnClickListener {
            when {
                !isTorchOn -> {
                    mDBV.setTorchOn()
                    isTorchOn = true
                }
                else -> {
                    mDBV.setTorchOff()
                    isTorchOn = false
                }
            }
        }
        mQrCode.setOnClickListener {
            // Hands mDeliveryData to the payment screen and finishes, so this scanner is not
            // returned to with Back.
            NavigationManager.goToPaymentActivity(this, mDeliveryData)
            finish()
        }
        mPhotoAlbum.setOnClickListener { pickImage() }
    }



    fun pickImage() {
        // The chosen image comes back through onActivityResult under REQUEST_CODE_PICK_IMAGE.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, Constants.scanToPay.REQUEST_CODE_PICK_IMAGE)
    }

    /**
     * 系统相册相关操作
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Constants.scanToPay.REQUEST_CODE_PICK_IMAGE ->
                // 处理系统相册返回来的数据
                if (Activity.RESULT_OK == resultCode && data != null) {
                    handleAlbumPic(data)

                }
        }
    }

    fun setOnIdentifyThePictureListener(listener: OnIdentifyThePictureListener) {
        this.mOnIdentifyThePictureListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCaptureManager = CaptureManager(this, mDBV)
        // Other barcode types are not reported.
        val decodeFormats = listOf<BarcodeFormat>(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128)
        mDBV.barcodeView.decoderFactory = DefaultDecoderFactory(decodeFormats)
        mCaptureManager?.initializeFromIntent(intent, savedInstanceState)
        mCaptureManager?.decode()


        /**
         * 初始化进度条
         */
        dialog = ProgressDialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog?.setMessage("正在识别")
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        mCaptureManager?.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mCaptureManager?.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // mDBV gets the key first; super.onKeyDown runs only when mDBV does not consume it.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        mCaptureManager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mCaptureManager?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null) {
            dialog?.dismiss()
            // Nulling the field makes a decode callback that arrives after destruction skip the
            // dismiss.
            dialog = null
        }
        mCaptureManager?.onDestroy()
    }




    /**
     * 处理相册图片
     */
    private fun handleAlbumPic(data: Intent) {
        dialog?.show()
        val uri: Uri? = data.data
        // Both callbacks wrap their work in runOnUiThread, so the dialog, toast and finish run on
        // the main thread whichever thread reports.
        QRCodeDecoder.syncDecodeQRCode(this, uri, object : QRCodeDecoder.OnScanResultListener {
            override fun scanResultSuccess(content: String?) {
                runOnUiThread {
                    dialog?.dismiss()
                    val intent = Intent()
                    intent.putExtra("scanResult", content.toString())
                    // The text goes back under the key scanResult with result code 121, not
                    // RESULT_OK, so the caller must test for 121.
                    setResult(121, intent)
                    finish()
                }


            }

            override fun scanResultFail() {
                // 没有扫到
                runOnUiThread {
                    dialog?.dismiss()
                    // The activity stays open so the user can retry with the camera or another
                    // image.
                    showToast("识别失败！")
                }
            }

        })
    }




}
