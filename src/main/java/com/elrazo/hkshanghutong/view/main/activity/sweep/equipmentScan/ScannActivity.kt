/*
 * Scans a single code with the view mDBV, returns its text to the caller as an OK result, and
 * closes. The scanner view follows the activity's lifecycle: it resumes and pauses with the
 * activity, and it gets the first chance at key presses.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep.equipmentScan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.Constants
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.android.synthetic.main.main_activity_sweep.*

/**
 * 扫码绑定设备: scans one code and hands its text back to the caller (started for a result with
 * Constants.scanToPay.BIND_EQUIPMENT_NEW) under Constants.scanToPay.INTENT_EXTRA_KEY_QR_SCAN.
 */
class ScannActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    // No presenter, so this screen makes no requests.
    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID(): Int {
        return R.layout.main_activity_sweep
    }

    override fun initListener() {
        super.initListener()
        // Closing this way sets no result, so the caller gets RESULT_CANCELED and no scan text.
        mIvClose.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDBV.setStatusText("")
        // decodeSingle reports only the first decoded code, and the activity finishes right after
        // it, so one scan gives one result.
        mDBV.decodeSingle(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString(Constants.scanToPay.INTENT_EXTRA_KEY_QR_SCAN, result.text)
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys that the scanner view consumes stop there; all other keys go to the default
        // handling.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        mDBV.resume()
    }

    override fun onPause() {
        super.onPause()
        mDBV.pause()
    }
}
