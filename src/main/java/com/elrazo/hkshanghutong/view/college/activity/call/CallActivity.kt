/*
 * Shows a customer-service phone number taken from the received bundle and lets the user open the
 * dialer with it or close the screen. initView reads the number into phone, and initData writes it
 * into the mPhone label. initListener routes both buttons to onMultiClick, which branches on the
 * clicked view's id.
 */
package com.elrazo.hkshanghutong.view.college.activity.call

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrazo.hkshanghutong.base.BaseActivity
import com.tbruyelle.rxpermissions2.RxPermissions

class CallActivity : BaseActivity<CallContract.View, CallPresenter>(), CallContract.View {

    /**
     * Stays null when mReceiverData or its COLLEGE_PHONE entry is missing; Kotlin string
     * concatenation then puts the text null into the label and the tel: URI.
     */
    private var phone:String ?= null

    @SuppressLint("CheckResult")
    override fun onMultiClick(v: View) {
        when(v.id){
            com.pos.fuyu.R.id.mConfirm->{
                var mRxPermission = RxPermissions(this)
                mRxPermission
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe {
                            // The dialer opens whether or not the permission is granted; ACTION_DIAL
                            // only opens the dialer with the number filled in.
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone)))
                        }
            }

            com.pos.fuyu.R.id.mClose->{
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()

        val textView = findViewById<TextView>(com.elrazo.hkshanghutong.R.id.mPhone);
        // If phone has not been set by the time this runs, the label reads 客服电话：null.
        textView.text = "客服电话："+phone;

    }

    override fun initView() {
        super.initView()

        phone =  mReceiverData?.getString("COLLEGE_PHONE")

    }

    override fun initListener() {
        super.initListener()

        findViewById<TextView>(com.elrazo.hkshanghutong.R.id.mConfirm).setOnClickListener(this)
        findViewById<ImageView>(com.elrazo.hkshanghutong.R.id.mClose).setOnClickListener(this)
    }

    override fun getChildPresent(): CallPresenter {
        return CallPresenter()
    }

    override fun getLayoutID(): Int {
        return com.elrazo.hkshanghutong.R.layout.college_activity_call
    }


    /**
     * Left empty without calling super, so the back key does nothing and only the mClose button
     * finishes the screen.
     */
    override fun onBackPressed() {

    }
}
