/*
 * Shows a text passed in mReceiverData under ScannResult, with a close button that finishes the
 * screen.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep

import android.widget.ImageView
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView

class ScanTextActivity : BaseActivity<MvpView, BasePresenter<MvpView>>() {
    override fun getChildPresent(): BasePresenter<MvpView>? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_scan_text
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        // A missing bundle or key gives null, which leaves the TextView empty.
        findViewById<TextView>(R.id.mTvContent).text = mReceiverData?.getString("ScannResult")
    }
}
