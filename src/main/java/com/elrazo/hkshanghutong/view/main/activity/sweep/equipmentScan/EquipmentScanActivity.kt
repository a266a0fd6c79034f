/*
 * Runs a QR scan screen for binding equipment. A CaptureManager drives live camera decoding in
 * mDBV, and the screen also offers a torch toggle, a manual entry dialog, decoding of a still
 * image, and llInput, which appears after five seconds. Manual entry stores the typed text in
 * scanSnContent. The presenter then reads that text back through getQrCodeSn and getQrCodeUrl and
 * answers through one of the two QueryCriterionQrCodeInfo callbacks. Lifecycle, saved state and
 * key events are forwarded to the CaptureManager or the scanner view, and the timer is cancelled
 * on destroy.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep.equipmentScan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PersistableBundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View

import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ManualInputDialog
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryCriterionQrCodeInfoResponse
import com.elrazo.hkshanghutong.utils.BitmapUtil
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.main.activity.sweep.listener.OnIdentifyThePictureListener
import com.journeyapps.barcodescanner.CaptureManager
import kotlinx.android.synthetic.main.main_activity_sweep3.*

import java.util.Hashtable

class EquipmentScanActivity : BackBaseActivity<EquipmentScanContract.View, EquipmentScanPresenter>(), EquipmentScanContract.View {

    /**
     * Holds the text confirmed in the manual dialog and stays empty until then; the presenter
     * sends this value as both qrCodeSn and qrCodeUrl.
     */
    private var scanSnContent: String = ""
    /**
     * Created in onCreate; every forwarding call uses ?., so a call made before creation does
     * nothing.
     */
    private var mCaptureManager: CaptureManager? = null
    /**
     * The flashlight button toggles by flipping this flag rather than asking the view for its
     * torch state, so the flag and the real torch must stay in step.
     */
    private var isTorchOn = false
    private var mOnIdentifyThePictureListener: OnIdentifyThePictureListener? = null
    /**
     * Kept in a field so onDestroy can cancel it before onFinish touches views of a finished
     * activity.
     */
    private var mCountDownTimer: CountDownTimer? = null

    override fun initListener() {
        super.initListener()
        mIvClose.setOnClickListener {
            finish()
        }
        mFlashlight.setOnClickListener {
            //闪光灯
            if (!isTorchOn) {
                mDBV.setTorchOn()
                isTorchOn = true

            } else {
                mDBV.setTorchOff()
                isTorchOn = false
            }
        }
        mPhotoAlbum.setOnClickListener {
        }
        unAutoScan.setOnClickListener {
            // Pausing stops camera decoding while the dialog is open; both confirm and close
            // resume it, so neither way out leaves the camera paused.
            mDBV.pause()
            ManualInputDialog.show(this, object : ManualInputDialog.ManualInputListener {
                override fun confirm(mSn: String) {
                    mDBV.resume()
                    // Must be set before the query, because the presenter pulls the value through
                    // the view getters rather than receiving it as an argument.
                    scanSnContent = mSn
                    mPresenter?.queryCriterionQrCodeInfo()
                }

                override fun close() {
                    mDBV.resume()
                }
            })
        }

        // Fires once after 5000 ms; the ticks every 1000 ms do nothing, so the only effect is
        // showing llInput.
        mCountDownTimer = object : CountDownTimer(5 * 1000, 1 * 1000) {
            override fun onFinish() {
                llInput.visibility = View.VISIBLE
            }

            override fun onTick(p0: Long) {

            }
        }.start()
    }

    private fun pickImage() {
        val innerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        innerIntent.type = "image/*"
        startActivityForResult(innerIntent, Constants.scanToPay.REQUEST_CODE_PICK_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored here; a cancelled pick or missing data shows the failure
        // toast.
        if (requestCode == Constants.scanToPay.REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                handleAlbumPic(data)
            } else {
                showToast("识别失败！")
            }
        }
    }

    private fun handleAlbumPic(data: Intent) {
        var result: Result?
        val uri = data.data
        // The image decode runs inside runOnUiThread, so it executes on the main thread.
        runOnUiThread {
            result = scanningImage(this, uri)
            if (result != null) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString(Constants.scanToPay.INTENT_EXTRA_KEY_QR_SCAN, result!!.text)
                intent.putExtras(bundle)

                // Uses BIND_EQUIPMENT_PHOTO_ALBUM as the result code rather than RESULT_OK, so the
                // caller must compare against that constant to read the decoded text.
                this.setResult(Constants.scanToPay.BIND_EQUIPMENT_PHOTO_ALBUM, intent)
                finish()
            } else {
                showToast("识别失败！")
            }
        }
    }

    /**
     * Copies the bitmap into an ARGB int array, so a 500 by 400 bitmap gives 200000 ints. It
     * converts that array to luminance, thresholds it with HybridBinarizer and decodes it with
     * QRCodeReader, which reads only QR codes. Returns null for a null uri or when one of the
     * three caught zxing exceptions occurs; any other exception propagates.
     */
    fun scanningImage(context: Context, uri: Uri?): Result? {
        if (uri == null) {
            return null
        }
        val hints = Hashtable<DecodeHintType, Any>()
        hints[DecodeHintType.CHARACTER_SET] = "UTF8" //设置二维码内容的编码
        val bitmap = BitmapUtil.decodeUri(context, uri, 500, 500)
        val width = bitmap.width
        val height = bitmap.height
        val data = IntArray(width * height)
        bitmap.getPixels(data, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, data)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()
        try {
            return reader.decode(binaryBitmap, hints)
        } catch (e: NotFoundException) {
            e.printStackTrace()
        } catch (e: ChecksumException) {
            e.printStackTrace()
        } catch (e: FormatException) {
            e.printStackTrace()
        }

        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCaptureManager = CaptureManager(this, mDBV)
        // Reads scan settings from the launching intent and any saved state, then decode() starts
        // decoding camera frames in mDBV.
        mCaptureManager!!.initializeFromIntent(intent, savedInstanceState)
        mCaptureManager!!.decode()
        mDBV.setStatusText("")
    }

    override fun getLayoutID(): Int {
        return R.layout.main_activity_sweep3
    }

    override fun getChildPresent(): EquipmentScanPresenter {
        return EquipmentScanPresenter()
    }

    /**
     * Both onSaveInstanceState overloads forward to the CaptureManager, so its state is saved
     * whichever overload the framework calls.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        mCaptureManager?.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mCaptureManager?.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets each key first; only keys it does not consume reach the default
        // handling.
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
        mCaptureManager?.onDestroy()
        // Cancelling the timer here stops onFinish from changing llInput after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
    }

    fun setOnIdentifyThePictureListener(listener: OnIdentifyThePictureListener) {
        mOnIdentifyThePictureListener = listener
    }

    override fun QueryCriterionQrCodeInfoSuccess(it: QueryCriterionQrCodeInfoResponse.QueryCriterionQrCodeInfo?) {
        // Checks the payload's own code. The presenter calls this only when the outer response
        // code is also "0000", so navigation needs both codes to match. A null payload falls
        // through to the toast with a null message.
        if (it?.code == "0000") {
            //成功跳转

            val intent = Intent()
            // Sets BIND_EQUIPMENT_INPUT with an empty intent; the query result goes forward to the
            // bind screen rather than back to the caller.
            this.setResult(Constants.scanToPay.BIND_EQUIPMENT_INPUT, intent)


            // mDeliveryData is accessed with ?., so when it is null nothing is added and null is
            // passed on to the navigation call.
            mDeliveryData?.putSerializable("QRCODE_INFO", it)
            mDeliveryData?.putString("QRCODE_URL", scanSnContent)
            NavigationManager.goToBindEquipmentScanActivity(this, mDeliveryData)
            finish()
        } else {
            showToast(it?.msg)
        }
    }

    override fun QueryCriterionQrCodeInfoFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Both getters return the same manual entry, so the presenter's two parameters carry one
     * value.
     */
    override fun getQrCodeSn(): String {
        return scanSnContent
    }

    override fun getQrCodeUrl(): String {
        return scanSnContent
    }
}
