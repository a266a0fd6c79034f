package com.elrazo.hkshanghutong.view.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.openHub
import com.elrazo.hkshanghutong.view.home.tapBanner
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.view.main.activity.sweep.scanresult.ScanResultActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.MobilePosActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.result.MobilePosResultActivity
import com.elrazo.hkshanghutong.view.payment.activity.payment.PaymentActivity
import com.elrazo.hkshanghutong.view.payment.activity.paymentWebView.PaymentWebViewActivity
import com.elrazo.hkshanghutong.view.payment.activity.result.IdPayResultActivity
import com.elrazo.hkshanghutong.view.payment.activity.scanpay.ScanPayActivity
import com.elrazo.hkshanghutong.view.payment.activity.scanpay.set.ScanPaySetAmountActivity
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.payment.activity.alipay.AliPayActivity
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Scan-to-pay QR (PY8), mobile POS (PY10), UnionPay H5 (PY11), Alipay (PY7), the ID-pay result page (PY14). */
class ChannelsTest : AppTest() {

    // PY8
    @Test
    fun aScanToPayCodeIsMadeForTheAmountSet() {
        signIn(verifiedAccount())
        locate()
        val scanPay = launch(ScanPayActivity::class.java, Bundle().apply { putString("BUS_CODE", "80060080"); putString("HOME_TITLE", "扫码付") })
        scanPay.click(R.id.mSetting)
        val set = launch(ScanPaySetAmountActivity::class.java, nextStarted()!!)
        set.type(R.id.mAmount, "30")
        set.click(R.id.mConfirm)
        assertEquals("¥30.00", (scanPay.view(R.id.mAmount) as TextView).text.toString())
        assertEquals("清除金额", (scanPay.view(R.id.mSetting) as TextView).text.toString())
        // the code carries the order's number and amount
        val code = scan(scanPay.view(R.id.mIV) as ImageView)
        assertTrue(code, Regex(Regex.escape(server.baseUrl().replace("/app-api/", "/h5/qr-pay.html?serialCode=")) + "\\d+&amount=30(\\.00)?").matches(code))
    }

    // PY10
    @Test
    fun mobilePosAsksForAnAmountAndReportsTheCardReaderFailure() {
        signIn(verifiedAccount())
        locate()
        val pos = launch(MobilePosActivity::class.java, Bundle().apply { putString("BUS_CODE", "80060050"); putString("AUTH_STATUS", "2") })
        // a location request that was dismissed answers with empty arrays: the screen goes on
        pos.onRequestPermissionsResult(1, arrayOf(), IntArray(0))
        pos.click(R.id.mConfirm)
        assertEquals("请输入金额！", lastToast())
        pos.type(R.id.mAmount, "200")
        pos.click(R.id.mConfirm)
        // there is no card reader: the POS SDK's error is shown on the result page
        idle(500)
        val result = nextStarted()!!
        assertEquals(MobilePosResultActivity::class.java.name, result.component!!.className)
        assertEquals("1", result.carried.getString("MOBILE_POS_TRADE_STATUS"))
        val page = launch(MobilePosResultActivity::class.java, result)
        assertEquals("未连接POS设备", (page.view(R.id.mMsg) as TextView).text.toString())
    }

    // PY11
    @Test
    fun aUnionPayCodeGoesThroughTheBanksPageAndBack() {
        signIn(verifiedAccount())
        addCard("6225880000000001")
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // 付款码, the payment hub's first banner
        val pay = launch(PaymentActivity::class.java, tapBanner(openHub().view(R.id.mBanner) as XBanner, 0)!!)
        while (nextStarted() != null) continue
        // scanning a merchant's UnionPay code: the server sends the user to the bank's page
        pay.click(R.id.mPaymentSweep)
        val camera = nextStarted()!!
        shadowOf(pay).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "https://qr.95516.com/00010000/99999999"))
        idle()
        val h5 = nextStarted()!!
        assertEquals(PaymentWebViewActivity::class.java.name, h5.component!!.className)
        val url = h5.carried.getString("REDIRECT_URL")!!
        assertEquals(server.baseUrl().replace("/app-api/", "/h5/union-pay.html"), url)

        val web = launch(PaymentWebViewActivity::class.java, h5)
        val view = web.view(R.id.webView) as WebView
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        // the page hands back the code to pay: it closes, and the payment screen asks again with it
        (shadowOf(view).getJavascriptInterface("JSView") as PaymentWebViewActivity.JSHook).callback("https://qr.95516.com/00010000/01234567")
        idle()
        assertTrue(web.isFinishing)
        val next = nextStarted()!!
        assertEquals(ScanResultActivity::class.java.name, next.component!!.className)
        val info = next.carried.getSerializable("HOME_GOTO_SCAN_PAYMENT") as QueryUnionResponse.QueryUnionInfo
        assertEquals("https://qr.95516.com/00010000/01234567", info.qrCodeUrl)
    }

    // PY7
    @Test
    fun alipayChecksTheAmountAndStaysWhenTheAuthorisationFails() {
        signIn(verifiedAccount())
        SPUtils.setValue("isToAliPay", "1") // as the hub sets it before opening the screen
        val ali = launch(AliPayActivity::class.java, Bundle().apply { putString("BUS_CODE", "80060070"); putString("HOME_TITLE", "支付宝") })
        ali.click(R.id.mConfirm)
        assertEquals("请输入正确交易金额", lastToast())
        ali.type(R.id.mAmount, "999999")
        ali.click(R.id.mConfirm)
        assertEquals("金额超出限制", lastToast())

        ali.type(R.id.mAmount, "10")
        val before = Thread.getAllStackTraces().keys
        ali.click(R.id.mConfirm)
        // the Alipay authorisation runs on its own thread and answers without a user id here
        (Thread.getAllStackTraces().keys - before).filter { !it.isDaemon && it.name.startsWith("Thread-") }.forEach { it.join(10_000) }
        idle()
        // no payment is asked for: the screen stays and the hand-over flag is still set
        assertEquals(null, nextStarted())
        assertFalse(ali.isFinishing)
        assertEquals("1", SPUtils.getValue("isToAliPay"))
    }

    // PY14
    @Test
    fun theIdPayResultPageShowsAFailureAndCloses() {
        signIn(server.newAccount())
        val page = launch(IdPayResultActivity::class.java, Bundle().apply { putString("PAYMENT_TRADE_RESULT", "2"); putString("FAIL_MSG", "持卡人身份信息不符") })
        assertEquals("交易失败", (page.view(R.id.mTradeResult) as TextView).text.toString())
        assertEquals("持卡人身份信息不符", (page.view(R.id.msg) as TextView).text.toString())
        page.click(R.id.mConfirm)
        assertTrue(page.isFinishing)
    }
}
