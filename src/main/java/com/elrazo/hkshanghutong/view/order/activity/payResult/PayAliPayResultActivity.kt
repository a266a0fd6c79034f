/*
 * Shows a payment result screen that is opened from a URI and reads its outcome from the URI's
 * resultCode query parameter. initData sets the title and then parses the intent. The confirm
 * button and the back key both close any open WebViewActivity through AppManager and then finish
 * this screen. Any exception from that close is swallowed, so finish() still runs.
 */
package com.elrazo.hkshanghutong.view.order.activity.payResult

import android.view.KeyEvent
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import kotlinx.android.synthetic.main.pay_alipay_reult_activity.*

class PayAliPayResultActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>> () {
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("支付结果")
        initIntent()
    }

    private fun initIntent() {
        val dataString = intent.dataString
        val uri = intent.data
        // Without a data URI, for example when started by a plain intent, the layout's default
        // icon and text stay as they are.
        if (uri != null) {
            val host = uri.host
            val port = uri.port
            val path = uri.path
            val path1 = uri.encodedPath
            val queryString = uri.query
            val resultCode = uri.getQueryParameter("resultCode")

            System.out.println("dataString:" + dataString)
            System.out.println("host:" + host)
            System.out.println("port:" + port)
            System.out.println("path:" + path)
            System.out.println("path1:" + path1)
            System.out.println("queryString:" + queryString)
            System.out.println("queryString:" + resultCode)

            // Only "6001" (failure icon and text) and "9000" (success icon and text) change the
            // view. Any other or missing resultCode leaves the layout defaults.
            if (resultCode == "6001") {
                mPayTV.text = "支付失败"
                mIV.setImageResource(R.drawable.quick_icon_fail)
            } else if (resultCode == "9000") {
                mIV.setImageResource(R.drawable.payment_icon_finish)
                mPayTV.text = "支付成功"
            }
        }
    }

    override fun initListener() {
        super.initListener()

        // Closing the web screen first keeps it from being shown again once this screen finishes.
        mConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    AppManager.finishActivity(WebViewActivity::class.java)
                } catch (e: Exception) {
                }
                finish()
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back press, so the default back handling is skipped. Other
        // keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                AppManager.finishActivity(WebViewActivity::class.java)
            } catch (e: Exception) {
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutID(): Int = R.layout.pay_alipay_reult_activity

    // This screen has no presenter, so the base class gets null.
    override fun getChildPresent(): BasePresenter<MvpView>? = null
}
