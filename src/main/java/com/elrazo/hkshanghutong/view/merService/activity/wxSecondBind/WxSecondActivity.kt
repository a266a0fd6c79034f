/*
 * Shows a verification screen with two guide links and two download buttons. Both guide labels
 * open WxGuideActivity. Each download button first asks for external storage read and write
 * permission, then decodes a bundled drawable into a Bitmap and hands it to
 * ImageUtil.writeToSdcardT. A toast then reports success, failure or a denied permission. The two
 * download branches differ only in which drawable they save.
 */
package com.elrazo.hkshanghutong.view.merService.activity.wxSecondBind

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.ImageUtil
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_wx_second.*

class WxSecondActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("微信认证")
        // The activity itself is the listener for all four labels, and onMultiClick branches on
        // their ids.
        mTvGuideBig.setOnClickListener(this)
        mTvGuideSmall.setOnClickListener(this)
        mTvDownBig.setOnClickListener(this)
        mTvDownSmall.setOnClickListener(this)
    }

    // CheckResult is suppressed because the Disposable returned by each subscribe is not stored.
    @SuppressLint("CheckResult")
    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mTvGuideBig,
            R.id.mTvGuideSmall -> {
                startActivity(Intent(this, WxGuideActivity::class.java))
            }
            R.id.mTvDownBig -> {
                // request emits one Boolean that is true only when both permissions are granted;
                // if either is refused, the denial toast is shown and nothing is written.
                RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(Consumer { aBoolean ->
                            if (aBoolean) {
                                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_down_wx_big)
                                // The Boolean from writeToSdcardT decides between the success and
                                // failure toasts.
                                if (ImageUtil.writeToSdcardT(this, bitmap)) {
                                    showToast("保存成功")
                                } else {
                                    showToast("保存失败")
                                }
                            } else {
                                showToast("请授予存储权限！")
                            }
                        })
            }
            R.id.mTvDownSmall -> {
                // Same flow as the branch above, but it saves the small image drawable instead.
                RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(Consumer { aBoolean ->
                            if (aBoolean) {
                                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_down_wx_small)
                                if (ImageUtil.writeToSdcardT(this, bitmap)) {
                                    showToast("保存成功")
                                } else {
                                    showToast("保存失败")
                                }
                            } else {
                                showToast("请授予存储权限！")
                            }
                        })
            }
        }
    }

    // No presenter; the screen works only with local resources and permission requests.
    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID(): Int = R.layout.activity_wx_second

}
