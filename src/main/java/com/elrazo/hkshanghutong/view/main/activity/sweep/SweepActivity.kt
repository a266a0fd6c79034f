/*
 * Runs a plain camera barcode scanner with a close button. onCreate wraps mDBV in a
 * CaptureManager, configures it from the launching Intent and any saved state, then starts
 * decoding; unlike ScanItActivity, no format list is set here. Each lifecycle and save-state event
 * is forwarded to the manager after the superclass call.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep

import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.journeyapps.barcodescanner.CaptureManager
import kotlinx.android.synthetic.main.main_activity_sweep.*

class SweepActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    private var mCaptureManager: CaptureManager? = null
    var isTorchOn: Boolean = false
    override fun getChildPresent(): BasePresenter<MvpView>? = null
    override fun getLayoutID(): Int {
        return R.layout.main_activity_sweep
    }

    override fun initListener() {
        super.initListener()
        mIvClose.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mCaptureManager = CaptureManager(this, mDBV)
        mCaptureManager?.initializeFromIntent(intent, savedInstanceState)
        mCaptureManager?.decode()
    }

    // Both save overloads forward, so the manager's state is kept whichever one the platform
    // calls.
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        mCaptureManager?.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mCaptureManager?.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // mDBV sees the key first; the superclass handles it only if mDBV declines.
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
    }
}
