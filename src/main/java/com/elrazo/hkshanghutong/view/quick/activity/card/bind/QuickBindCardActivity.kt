/*
 * Runs the screen for binding a payment card: the user types a phone number, a verification code
 * and a card number, or fills the card number by photographing the card for OCR. Clicks hand work
 * to the presenter. The presenter reads the inputs back through the getters and answers through
 * the success and failure callbacks. The camera result sets mCurrImagePath before the OCR query is
 * started. Sending a code starts a 60-second countdown whose events, tagged with the type string,
 * set the send button's label and enabled state in receiveEvent. onDestroy removes that countdown
 * by the same tag and releases the OCR instance.
 */
package com.elrazo.hkshanghutong.view.quick.activity.card.bind

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.ocr.sdk.OCR
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.widgets.ClearEditText
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.lihang.ShadowLayout
import com.tbruyelle.rxpermissions2.RxPermissions

class QuickBindCardActivity : BackBaseActivity<QuickBindCardContract.View,QuickBindCardPresenter>(),QuickBindCardContract.View {

    /**
     * Target of the photo returned by PhotoUtils.openCamera, kept so onActivityResult can register
     * and resolve the same file once the camera returns.
     */
    private var uri: Uri? = null

    /**
     * Countdown event handed to CountTimeUtils; receiveEvent overwrites it with each TimeTaskEvent
     * it receives, so it holds the latest tick.
     */
    private var timeTaskEvent: TimeTaskEvent? = null

    private var countTimeUtils:CountTimeUtils? = null

    override fun getCurrImagePath(): String = mCurrImagePath

    /**
     * Each getter reads the field's text at call time, so the presenter sees whatever is on screen
     * when it acts, including an empty string.
     */
    override fun getPhone(): String  = findViewById<ClearEditText>(R.id.mPhone).text.toString()

    override fun getCode(): String  = findViewById<ClearEditText>(R.id.mCode).text.toString()

    override fun getCard(): String  = findViewById<ClearEditText>(R.id.mCard).text.toString()

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("绑定付款卡")
    }

    override fun initView() {
        super.initView()
        timeTaskEvent = TimeTaskEvent()
        // This type string tags this screen's countdown: receiveEvent ignores events with other
        // types, and onDestroy removes the timer by the same string.
        timeTaskEvent?.type = "send_code_type_quick_add_card"
        countTimeUtils = CountTimeUtils()
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mSend -> mPresenter?.sendCode()

            R.id.mSlNext -> mPresenter?.onlineBindCard()

            // The camera opens from the callback of the CAMERA and READ_EXTERNAL_STORAGE request.
            R.id.mBankCardOCR -> RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { bankCamera() }
        }
    }


    override fun onlineBindCardSuccess(it: OnlineBindCardResponse.OnlineBindCardInfo) {
        CommonDialogFragment
                .CommonDialogBuilder()
                .setMessage("付款卡绑定成功！！")
                .setTitle("绑卡成功")
                .setConfirmBtn("完成"){
                    finish()
                }
                .isAutoDismiss(true)
                .build()
                .show(supportFragmentManager,"test")
    }

    override fun onlineBindCardFail(it: OnlineBindCardResponse.OnlineBindCardInfo) {
        CommonDialogFragment
                .CommonDialogBuilder()
                .setMessage("非常抱歉，您的银行卡未审核通过，请尝试重新绑卡！")
                .setTitle("绑卡失败")
                .setConfirmBtn("重新绑卡"){
                }
                .isAutoDismiss(true)
                .build()
                .show(supportFragmentManager,"test")
    }

    override fun sendSuccess(it: VerifyCodeInfo) {
        showToast(it.msg)
        // Starts a 60-second countdown; the !! relies on initView having already set
        // timeTaskEvent.
        countTimeUtils?.startNormalCountDownTime(60L, timeTaskEvent!!, null)
    }

    override fun sendFail(it: VerifyCodeInfo) {
        // Re-enables the button so another code can be requested at once, since no countdown was
        // started.
        findViewById<TextView>(R.id.mSend).isEnabled = true
        showToast(it.msg)
    }

    override fun setSendEnable() {
        findViewById<TextView>(R.id.mSend).isEnabled = true
    }

    /**
     * 银行卡查询成功
     */
    override fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo) {
        // Only the card number is taken from the OCR result, and it stays editable before binding.
        findViewById<ClearEditText>(R.id.mCard).setText(it.cardNumber)
    }

    override fun queryOCRInfoFail(msg: String) {
        showToast(msg)
    }

    private val REQUEST_CODE_CAMERA = 102

    /**
     * 银行卡ocr 识别
     */
    private fun bankCamera(){
        uri = PhotoUtils.openCamera(this,null,"pic")
    }



    private var mCurrImagePath = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with PhotoUtils.REQUEST_CODE_CAMERA is handled; a cancelled capture
        // leaves the previous path in place.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PhotoUtils.REQUEST_CODE_CAMERA -> try {
                    PhotoUtils.updateSystem(this, uri)
                    // The path must be set before queryOCRInfo, which reads it through
                    // getCurrImagePath. Any exception here drops the photo with a message and no
                    // OCR query runs.
                    mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri)
                    mPresenter?.queryOCRInfo()
                } catch (e: Exception) {
                    showToast("图片处理失败，请重试")
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.mSend).setOnClickListener(this)
        findViewById<ShadowLayout>(R.id.mSlNext).setOnClickListener(this)
        findViewById<ImageView>(R.id.mBankCardOCR).setOnClickListener(this)
    }

    override fun getChildPresent(): QuickBindCardPresenter = QuickBindCardPresenter()

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from these steps is swallowed; if removing the timer throws, the OCR
            // release is skipped.
            CountTimeUtils.remove("send_code_type_quick_add_card")
            OCR.getInstance(this)?.release()
        } catch (e: Exception) {
        }
    }

    override fun receiveEvent(event: BaseEvent) {
        // A non-TimeTaskEvent returns before the assignment and leaves the field as it was; any
        // TimeTaskEvent is stored even when its type is not this screen's.
        timeTaskEvent = event as? TimeTaskEvent ?: return
        if ("send_code_type_quick_add_card" == timeTaskEvent!!.type) {
            // Example: a count of 60 shows "60s" with the button disabled; at 0 the button shows
            // the reacquire string and is enabled again.
            if (timeTaskEvent!!.count.toInt() == 0) {
                findViewById<TextView>(R.id.mSend).text = resources.getString(R.string.res_reacquire)
                findViewById<TextView>(R.id.mSend).isEnabled = true
            } else {
                findViewById<TextView>(R.id.mSend).isEnabled = false
                findViewById<TextView>(R.id.mSend).text = "${timeTaskEvent!!.count}s"
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
    override fun getLayoutID(): Int = R.layout.quick_activity_bind_card



}
