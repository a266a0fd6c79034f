package com.elrazo.hkshanghutong.view.payment

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanQrCodeResponse
import com.elrazo.hkshanghutong.view.home.openHub
import com.elrazo.hkshanghutong.view.main.activity.web.FaceBindCardWebViewActivity
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.payment.activity.face.FacePayActivity
import com.elrazo.hkshanghutong.view.payment.activity.fast.FastPayActivity
import com.elrazo.hkshanghutong.view.payment.activity.idPay.IdPayActivity
import com.elrazo.hkshanghutong.view.payment.activity.scanpay.chooseBank.ChooseBankActivity
import com.elrazo.hkshanghutong.view.payment.activity.scanpay.web.ScanPayWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Paying with a wallet card: quick pay (PY4), face pay and its card page (PY5, MN10), ID-card pay (PY6), a scanned bank QR (PY9). */
class CardPaymentsTest : AppTest() {

    private fun withCard() {
        signIn(server.newAccount())
        addCard("6225880000000001")
        while (nextStarted() != null) continue
    }

    private fun allowCamera() = org.robolectric.Shadows.shadowOf(app).grantPermissions(
        android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO
    )

    private fun extras(vararg kv: Pair<String, String>) = Bundle().apply { kv.forEach { putString(it.first, it.second) } }

    // PY4
    @Test
    fun quickPayChecksTheAmountThenOpensTheCashierPage() {
        withCard()
        val fast = launch(FastPayActivity::class.java, extras("BUS_CODE" to "80060010", "HOME_TITLE" to "快捷支付"))
        assertEquals("招商银行 (0001)", (fast.view(R.id.mChoiceCard) as TextView).text.toString())
        fast.click(R.id.mConfirm)
        assertEquals("请输入正确交易金额", lastToast())
        fast.type(R.id.mAmount, "123456")
        fast.click(R.id.mConfirm)
        assertEquals("金额超出限制", lastToast())
        assertNull(nextStarted())

        fast.type(R.id.mAmount, "100")
        fast.click(R.id.mConfirm)
        assertEquals("100.00", (fast.view(R.id.mAmount) as TextView).text.toString())
        val web = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // the cashier page of the order the server made for that amount
        val page = web.carried.getString("web_url")!!
        assertTrue(page, Regex(Regex.escape(server.baseUrl().replace("/app-api/", "/h5/quick-pay.html?tradeNum=")) + "CT\\d+&amount=100.00").matches(page))
        assertTrue(fast.isFinishing)
    }

    // PY5, MN10: 刷脸付 from the payment hub. A card's first face payment opens its card page, which hands back to the face
    // check; once the card has been used for face pay, the next payment goes straight to the face check
    @Test
    fun facePayOpensTheCardPageOnceThenEndsAtTheFaceCheck() {
        signIn(verifiedAccount())
        addCard("6225880000000001")
        while (nextStarted() != null) continue
        allowCamera()
        val hub = openHub()
        tapRow(hub.window.decorView, "刷脸付")
        val face = launch(FacePayActivity::class.java, nextStarted()!!)
        assertEquals("招商银行 (0001)", face.text(R.id.mChoiceCard))
        face.click(R.id.mConfirm)
        assertEquals("请输入正确交易金额", lastToast())
        face.type(R.id.mAmount, "50")
        face.click(R.id.mConfirm)
        val page = nextStarted()!!
        assertEquals(FaceBindCardWebViewActivity::class.java.name, page.component!!.className)
        val url = page.carried.getString("web_url")!!
        assertTrue(url, url.startsWith(server.baseUrl().replace("/app-api/", "/h5/face-bind-card.html?")))
        val bind = launch(FaceBindCardWebViewActivity::class.java, page)
        val web = bind.view(R.id.agreWebView) as WebView
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // the page is done: it calls the app's bridge and closes, and the pay screen asks to start the face check
        val demo = shadowOf(web).getJavascriptInterface("demo")
        demo.javaClass.getMethod("javaMethod", String::class.java).invoke(demo, "{}")
        idle()
        assertTrue(bind.isFinishing)
        click(dialogWith(R.id.mAgree)!!.findViewById(R.id.mAgree)!!)
        // there is no face verifier here: the app reports the unreachable service and stays
        assertEquals("网络异常", lastToast())
        assertFalse(face.isFinishing)

        face.click(R.id.mConfirm)
        assertNull(nextStarted())
        val ask = dialogWith(R.id.mConfirm)!!
        assertTrue(texts(ask.window!!.decorView).contains("您即将开启刷脸流程,点击开启继续！"))
        click(ask.findViewById(R.id.mConfirm)!!)
        assertEquals("网络异常", lastToast())
        assertNull(nextStarted())
        assertFalse(face.isFinishing)
    }

    // PY6
    @Test
    fun idCardPayNeedsThePositionThenTheFaceCheck() {
        withCard()
        val id = launch(IdPayActivity::class.java, extras("BUS_CODE" to "80060090"))
        id.type(R.id.mAmount, "20")
        // without a position fix the payment is not sent
        allowLocation()
        allowCamera()
        id.click(R.id.mConfirm)
        idle(20_000)
        assertEquals("定位超时，请稍后重试", lastToast())
        assertNull(dialogWith(R.id.mConfirm))

        locate()
        id.click(R.id.mConfirm)
        click(dialogWith(R.id.mConfirm)!!.findViewById(R.id.mConfirm)!!)
        assertEquals("网络异常", lastToast())
        assertFalse(id.isFinishing)
    }

    // PY9
    @Test
    fun aScannedBankQrIsPaidWithAChosenCard() {
        withCard()
        // what the scan of a bank's QR answered (Home / Aggregate 扫一扫, actionType 1)
        val detail = ScanQrCodeResponse.ScanQrCodeResDateInfo("62.50", "测试餐厅", "80060010", "SC100001")
        allowLocation()
        val choose = launch(ChooseBankActivity::class.java, Bundle().apply { putSerializable("OrderDetail", detail) })
        val shown = choose.texts()
        assertTrue(shown, shown.contains("商户名称：测试餐厅") && shown.contains("62.50") && shown.contains("招商银行"))
        choose.click(R.id.mConfirm)
        idle(20_000)
        assertEquals("定位超时，请稍后重试", lastToast())
        assertNull(nextStarted())
        locate()
        choose.click(R.id.mConfirm)
        val web = nextStarted()!!
        assertEquals(ScanPayWebViewActivity::class.java.name, web.component!!.className)
        val page = web.carried.getString("web_url")!!
        assertTrue(page, page.startsWith(server.baseUrl().replace("/app-api/", "/h5/scan-pay.html?orderCode=")) && page.endsWith("&serialCode=SC100001&amount=62.50"))
    }
}
